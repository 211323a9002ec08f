/*
 * Reacts to each FloatingViewUpdate passed to collect by switching on its state and driving the
 * activity's cycle-ads lifecycle. For end, stop and minimize it first marks the activity inactive.
 * It then tears down adsManager in a separate GlobalScope coroutine on the main thread, so collect
 * returns before that cleanup runs. A start only takes effect with overlay permission and visible
 * cycle ads, and a restart request is handed to a new MainScope coroutine.
 */
package com.alrato.game2048.shared.base

import abcde.known.unknown.who.FloatingViewHelper
import abcde.known.unknown.who.FloatingViewUpdate
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.canDrawOverlays
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.service.FloatingViewState
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.extension.clearOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// Handles floating-view updates and translates them into activity actions.
internal class ManageFloatingViewStateCollector(
    private val activity: CyclicAdsBaseActivity<*, *, *, *>,
) {

    /**
     * A null update returns at once with no effect, as does any state not matched below.
     */
    suspend fun collect(update: FloatingViewUpdate?) {
        update ?: return
        // Tag and message of a debug line that is not logged.
        CyclicAdsBaseActivity.getLogTag(activity)
        "SessionState : ${update.state}"
        when (update.state) {
            FloatingViewState.CYCLE_ADS_ENDED -> {
                activity.setCycleAdsActive(false)
                GlobalScope.launch(Dispatchers.Main) {
                    activity.stopCycleAds()
                    activity.adsManager?.stopCycle()
                    activity.adsManager?.release()
                    // The received update's own state is overwritten with EMPTY after teardown, so
                    // any holder of this object then sees EMPTY instead of CYCLE_ADS_ENDED.
                    update.state = FloatingViewState.EMPTY
                    // The floating view reappears when the app is in the background or cycle ads
                    // are set visible; in the foreground with them hidden it stays off.
                    if (!Controller.foreground || SessionPrefs.isCycleAdsVisible()) {
                        FloatingViewHelper.showFloatingView(activity, true)
                    }
                }
            }

            FloatingViewState.CYCLE_ADS_STOPPED -> {
                activity.setCycleAdsActive(false)
                GlobalScope.launch(Dispatchers.Main) {
                    activity.stopCycleAds()
                    activity.adsManager?.stopCycle()
                    activity.adsManager?.release()
                    // Unlike the ended case, a stop clears the overlay instead of showing the
                    // floating view again.
                    activity.clearOverlay()
                }
            }

            FloatingViewState.CYCLE_ADS_STARTED -> {
                // Both checks must pass, otherwise the session state, the active flag and
                // refreshSessionState are all left untouched.
                if (activity.canDrawOverlays()) {
                    if (SessionPrefs.isCycleAdsVisible()) {
                        SessionPrefs.setOverlaySessionState(OverlaySessionState.RUNNING)
                        activity.setCycleAdsActive(true)
                        activity.refreshSessionState()
                    }
                }
            }

            FloatingViewState.MINIMIZE_APP -> {
                // EMPTY goes out on the end-session flow before the local teardown is even
                // scheduled.
                Controller.endSessionFlow.emit(FloatingViewUpdate(state = FloatingViewState.EMPTY))
                activity.setCycleAdsActive(false)
                GlobalScope.launch(Dispatchers.Main) {
                    activity.adsManager?.stopCycle()
                    activity.adsManager?.release()
                    FloatingViewHelper.showFloatingView(activity)
                    FloatingViewHelper.minimizeApp(activity)
                }
            }

            FloatingViewState.APP_RESTART_SCHEDULER -> {
                MainScope().launch {
                    activity.restartCycleAds()
                }
            }

            else -> {}
        }
    }
}
