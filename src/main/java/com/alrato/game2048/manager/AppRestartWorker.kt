package com.alrato.game2048.manager

import abcde.known.unknown.who.SessionPrefs
import android.content.Context
import android.content.Intent
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.alrato.game2048.service.OverlaySessionState
import java.util.concurrent.TimeUnit

/**
 * Brings the app back while an overlay session runs and the app's process had been let go: every
 * period it starts the launcher screen again, marking that the worker restarts the app.
 */
class AppRestartWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    override fun doWork(): Result {
        if (SessionPrefs.getOverlaySessionState() != OverlaySessionState.RUNNING) return Result.success()
        val intent = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
            ?: return Result.failure()
        SessionPrefs.setWorkerRestartingApp(true)
        applicationContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return Result.success()
    }

    companion object {
        fun create(): PeriodicWorkRequest =
            PeriodicWorkRequestBuilder<AppRestartWorker>(15, TimeUnit.MINUTES)
                .addTag("AppRestartWorker")
                .build()
    }
}
