// Stand-in for com.fenrinix.data.manager.CyclicAdsManager (the maker's ads library): cycle ads over
// the test ad network (ads/TestAdNetwork). While a session runs, cycle ads are enabled and a game
// is running, it shows an interstitial every CYCLE_MILLIS over the activity; each completed ad is
// reported on onEarnedCallback with the credits it earned, which from test ads is always 0.
package com.fenrinix.data.manager

import android.app.Activity
import android.os.SystemClock
import com.fenrinix.data.ads.AdType
import com.fenrinix.data.ads.TestAdNetwork
import com.fenrinix.data.manager.youtubeplayback.YoutubePlayback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CyclicAdsManager {
    private var activity: Activity? = null
    private var scope: CoroutineScope? = null
    private var cycleJob: Job? = null
    private var sessionStarted = false
    private var cycleAdsEnabled = false
    private var gameRunning = true
    private val earned = MutableSharedFlow<Long>(extraBufferCapacity = 16)

    /** Credits earned by each completed cycle ad. */
    val onEarnedCallback: Flow<Long> = earned

    /** Binds the manager to [activity] and [scope]; ads show over the activity either way. */
    fun initialize(activity: Activity, scope: CoroutineScope, isActivityView: Boolean): CyclicAdsManager {
        this.activity = activity
        this.scope = scope
        return this
    }

    /**
     * [callback] gets this manager once ready, or null when the ad network is not initialised or
     * the activity is gone.
     */
    fun onInitialized(callback: (CyclicAdsManager?) -> Unit) {
        val activity = activity
        val ready = TestAdNetwork.initialized && activity != null && !activity.isFinishing && !activity.isDestroyed
        scope?.launch { callback(if (ready) this@CyclicAdsManager else null) } ?: callback(null)
    }

    fun isSessionStarted(): Boolean = sessionStarted

    fun setCycleAdsEnabled(enabled: Boolean) {
        cycleAdsEnabled = enabled
    }

    fun setGameRunning(running: Boolean) {
        gameRunning = running
    }

    fun startSession() {
        if (sessionStarted) return
        sessionStarted = true
        cycleJob = scope?.launch {
            while (sessionStarted) {
                delay(CYCLE_MILLIS)
                val activity = activity ?: break
                if (cycleAdsEnabled && gameRunning && showAd(activity)) earned.emit(0L)
            }
        }
    }

    /** Stops showing cycle ads; the session stays started. */
    fun stopCycle() {
        cycleJob?.cancel()
        cycleJob = null
    }

    fun stopSession() {
        sessionStarted = false
        stopCycle()
    }

    /** Ends the session and closes the ad on screen. */
    fun stopAds() {
        stopSession()
        TestAdNetwork.close()
    }

    /** Closes the ad shown over the app's screens. */
    fun releaseAppStateViews() {
        TestAdNetwork.close()
    }

    fun release() {
        stopAds()
        activity = null
        scope = null
    }

    /**
     * Plays [playback] as a video ad over [activity]; then [onComplete], and [onResult] with the
     * video id, whether it played to the end, and how long it was on screen.
     */
    fun showPlayback(
        playback: YoutubePlayback,
        activity: Activity,
        onComplete: () -> Unit,
        onResult: (Map<String, Any>) -> Unit,
    ) {
        val started = SystemClock.elapsedRealtime()
        TestAdNetwork.show(activity, AdType.Rewarded, "Video ${playback.videoId}") { completed ->
            onComplete()
            onResult(
                mapOf(
                    "videoId" to playback.videoId,
                    "completed" to completed,
                    "watchedMillis" to SystemClock.elapsedRealtime() - started,
                )
            )
        }
    }

    private suspend fun showAd(activity: Activity): Boolean = suspendCancellableCoroutine { continuation ->
        TestAdNetwork.show(activity, AdType.Interstitial, "Cycle ad") { completed ->
            if (continuation.isActive) continuation.resume(completed)
        }
    }

    companion object {
        const val CYCLE_MILLIS = 60_000L
    }
}
