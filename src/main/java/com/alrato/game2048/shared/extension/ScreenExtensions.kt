package com.alrato.game2048.shared.extension

import abcde.known.unknown.who.SessionPrefs
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alrato.game2048.service.AppStateViewService
import com.alrato.game2048.service.FloatingViewService
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.ui.user.activity.SocialLoginActivity

/** Stops the overlays and their session, then starts the app again. */
fun Activity.clearAndRestartApp() {
    clearOverlay()
    restartApp()
}

/** Stops both overlay services and marks the overlay session stopped. */
fun Activity.clearOverlay() {
    stopService(Intent(this, FloatingViewService::class.java))
    stopService(Intent(this, AppStateViewService::class.java))
    SessionPrefs.setOverlaySessionState(OverlaySessionState.STOPPED)
}

fun Context.startLogin() {
    startActivity(
        Intent(this, SocialLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

