package com.alrato.game2048.shared.base

import abcde.known.unknown.who.FloatingViewUpdate
import abcde.known.unknown.who.SessionPrefs
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.PixelFormat
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.alrato.game2048.R
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.service.FloatingViewState
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.model.CycleAdsEarnings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Base of the two overlay services: a foreground service that inflates its binding into a window
 * over other apps and reacts to the floating-view events on Controller.endSessionFlow.
 * showOverlay adds the view, then onViewAttached and onBindingReady run; endCycle (or any other
 * action than a show) removes it and stops the service.
 */
abstract class AdvanceBaseFloatingViewService<B : ViewDataBinding>(
    private val inflate: (LayoutInflater) -> B
) : LifecycleService() {

    lateinit var binding: B

    var layoutParams: WindowManager.LayoutParams? = null
    var windowManager: WindowManager? = null
    var isShowRequested: Boolean = false
    private var eventsJob: Job? = null

    abstract fun onViewAttached()

    abstract fun onBindingReady()

    abstract fun onStatsViewStop()

    abstract fun onUiAction()

    open fun onBalanceUpdated(earnings: CycleAdsEarnings?) {}

    open fun onLimitReached() {}

    /**
     * Shows the overlay once: the service goes to the foreground, the view is added and the
     * events are collected.
     */
    fun showOverlay() {
        if (isShowRequested) return
        isShowRequested = true
        running = true
        startForegroundNotification(createNotification())
        collectEvents()
        inflateAndAddView()
    }

    open fun inflateAndAddView() {
        // A service has no app theme: the overlay's Material views get it here.
        binding = inflate(LayoutInflater.from(ContextThemeWrapper(this, R.style.Theme_Game2048)))
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            y = Controller.statusBarHeight
        }
        layoutParams = params
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager?.addView(binding.root, params)
        Controller.overlayAttached = true
        onViewAttached()
        onBindingReady()
    }

    /**
     * Events emitted before this service started (the flow replays its last one) are skipped.
     */
    private fun collectEvents() {
        eventsJob?.cancel()
        val events = Controller.endSessionFlow
        eventsJob = lifecycleScope.launch {
            events.drop(events.replayCache.size).collect { onFloatingViewUpdate(it) }
        }
    }

    private fun onFloatingViewUpdate(update: FloatingViewUpdate) {
        when (update.state) {
            FloatingViewState.ACTION_NAVIGATION_BAR -> onUiAction()
            FloatingViewState.STOP_STATS_VIEW -> onStatsViewStop()
            FloatingViewState.LIMIT_REACHED -> onLimitReached()
            FloatingViewState.UPDATE_BALANCE -> onBalanceUpdated(update.balance)
            FloatingViewState.CYCLE_ADS_STOPPED -> endCycle()
            else -> Unit
        }
    }

    /** The overlay's session runs from here until endCycle; the activities start its cycle ads. */
    fun startCycle() {
        SessionPrefs.setOverlaySessionState(OverlaySessionState.RUNNING)
        lifecycleScope.launch { Controller.endSessionFlow.emit(FloatingViewUpdate(FloatingViewState.CYCLE_ADS_STARTED)) }
    }

    open fun endCycle() {
        stopService()
    }

    /**
     * The daily limit ends the overlay: the activities are asked to restart the cycle and the
     * service stops.
     */
    fun startAppRestart() {
        lifecycleScope.launch {
            Controller.endSessionFlow.emit(FloatingViewUpdate(FloatingViewState.APP_RESTART_SCHEDULER))
            stopService()
        }
    }

    fun stopService() {
        if (isShowRequested && this::binding.isInitialized && binding.root.isAttachedToWindow) {
            windowManager?.removeView(binding.root)
        }
        Controller.overlayAttached = false
        isShowRequested = false
        running = false
        eventsJob?.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    fun createNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setOngoing(true)
            .build()
    }

    fun startForegroundNotification(notification: Notification) {
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "floating_view"
        private const val NOTIFICATION_ID = 2048

        @Volatile
        private var running = false

        /** Whether an overlay service shows its view. */
        fun isRunning(): Boolean = running

        /** Cycle ads run while the overlay shows its view. */
        fun isCycleAdsAllowed(): Boolean = running
    }
}
