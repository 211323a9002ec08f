package com.alrato.game2048.controller

import abcde.known.unknown.who.AnalyticsManager
import abcde.known.unknown.who.AppUpdateChecker
import abcde.known.unknown.who.FloatingViewUpdate
import abcde.known.unknown.who.GameController
import abcde.known.unknown.who.LocalStorage
import abcde.known.unknown.who.Logger
import abcde.known.unknown.who.PrefsManager
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.canDrawOverlays

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.PeriodicWorkRequest

import com.facebook.internal.o0
import com.alrato.game2048.NativeSecrets
import com.alrato.game2048.manager.OfferWallLibInitializer
import com.alrato.game2048.service.FloatingViewState
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.base.AdvanceBaseFloatingViewService
import com.alrato.game2048.shared.extension.isThumbBackFound
import com.alrato.game2048.shared.model.EndSessionModel
import com.fenrinix.data.Monetization

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class Controller : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmField
        var currentActivity: Activity? = null
        lateinit var instance: Controller
        var foreground = false
        var adShown = false
        var isAdsAllowed = false
        var decorView: View? = null
        // The floating view can be shown: the app may draw over other apps.
        val floatingViewVisible: Boolean get() = instance.canDrawOverlays()
        var statusBarHeight = 0
        var navBarHeight = 0
        var screenHeight = 0
        var overlayAttached = false
        @JvmField
        var workRequest: PeriodicWorkRequest? = null

        /**
         * With replay = 1 a collector that subscribes later still gets the last action.
         * DROP_OLDEST lets emit return without suspending, keeping only the newest value.
         */
        @JvmField
        val endSessionFlow: MutableSharedFlow<FloatingViewUpdate> =
            MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        // The end of a game session (EndSessionModel) travels on its own flow.
        val sessionResultFlow: MutableSharedFlow<EndSessionModel> =
            MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val openAppTransferDialog: MutableSharedFlow<Unit> = MutableSharedFlow()
        private var appStarted = false

        fun requireContext(): Context = instance
        fun setAppStarted(started: Boolean) { appStarted = started }
        fun setStatusBarHeight(activity: Activity) { statusBarHeight = Logger.getStatusBarHeight(activity) }
        fun onAppResumed() { foreground = true }
        fun isDownloadFeatureEnabled(): Boolean = appStarted && SessionPrefs.isCycleAdsVisible()
        // Asks the overlay to stop; the activities stop their cycle ads on the same event.
        suspend fun stopFloatingView() = endSessionFlow.emit(FloatingViewUpdate(state = FloatingViewState.CYCLE_ADS_STOPPED))

        fun getApplicationInstance(): Application? = if (this::instance.isInitialized) instance else null

        // Measures the display values once, on the first activity that gets created
        fun initDisplayInsets(activity: Activity) {
            if (statusBarHeight == 0) statusBarHeight = Logger.getStatusBarHeight(activity)
            if (navBarHeight == 0) navBarHeight = Logger.getNavigationBarHeight(activity)
            if (screenHeight == 0) screenHeight = Logger.getScreenHeight(activity)
        }
    }

    @JvmField
    var floatingController: GameController? = null
    /**
     * Holds ON_RESUME until the process observer delivers its first real event.
     */
    var lifecycleState = o0(Lifecycle.Event.ON_RESUME)

    private val lifecycleObserver = LifecycleEventObserver { _, event ->

        Logger.log("CheckCycleAds", "Foreground:${event.name}")
        lifecycleState.a = event

        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                foreground = true
                adShown = false
            }

            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP -> {

                // ON_PAUSE and ON_STOP both arrive on the way to background. This guard lets only
                // the first one pass until the next ON_RESUME.
                if (!foreground) return@LifecycleEventObserver

                foreground = false

                // The foreground flag is cleared before this early return, so a stopped session
                // still records the move to background.
                if (SessionPrefs.getOverlaySessionState() == OverlaySessionState.STOPPED)
                    return@LifecycleEventObserver

                // adShown is reset on every ON_RESUME, so a background move that follows a shown
                // ad emits no action.
                if (AdvanceBaseFloatingViewService.isRunning() && !adShown) {
                    GlobalScope.launch {
                        if (!isThumbBackFound) {
                            endSessionFlow.emit(
                                FloatingViewUpdate(
                                    state = FloatingViewState.ACTION_NAVIGATION_BAR
                                )
                            )
                        }
                    }
                }
            }

            else -> Unit
        }
    }


    override fun onCreate() {
        super.onCreate()
        PrefsManager.init(this)
        codeCacheDir.setReadOnly()
        // Assigned before the initializers below, so anything they reach through the lateinit
        // instance is already set.
        instance = this
        NativeSecrets.fetchAndStoreWhitelist()
        Monetization.initialize(this)
        registerActivityLifecycleCallbacks(this)
        AppUpdateChecker.checkAppUpdate()
        OfferWallLibInitializer.init()
        AnalyticsManager.initialize()
        addLifecycleObserver()
        // Runs on a background coroutine, so LocalStorage setup is not ordered with the rest of
        // onCreate.
        GlobalScope.launch {
            LocalStorage.setBaseDirectory(filesDir)
            LocalStorage.initialize(this@Controller)
        }
    }

    fun addLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onActivityCreated(activity: Activity, p1: Bundle?) {
        initDisplayInsets(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // currentActivity is set on start and pause but never cleared on stop or destroy, so it
        // keeps the last activity seen.
        currentActivity = activity
        decorView = activity.window.decorView
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.log("CheckCycleAds","BaseApplication->${activity.localClassName}")
        currentActivity = activity
        decorView = activity.window.decorView
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, p1: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
