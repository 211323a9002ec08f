package com.alrato.game2048.shared.base

import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.service.OverlaySessionState
import com.fenrinix.data.manager.youtubeplayback.YoutubePlayback
import kotlinx.coroutines.delay

// Pauses the overlay session, shows the playback, resumes the session when it completes and
// hands the playback result map to the activity.
internal class PlaybackSessionTask(
    private val activity: CyclicAdsBaseActivity<*, *, *, *>,
    private val playback: YoutubePlayback,
) {

    suspend fun run() {
        // The session is paused before playback and stays PAUSED if adsManager is null, since
        // nothing is shown then.
        SessionPrefs.setOverlaySessionState(OverlaySessionState.PAUSED)
        delay(400)
        activity.adsManager?.showPlayback(
            playback,
            activity,
            { resumeRunningSession() },
            { params -> handlePlaybackResult(activity, params) }
        )
    }

    private companion object {
        /**
         * Invoked on playback completion to set the session back to RUNNING.
         */
        fun resumeRunningSession() {
            SessionPrefs.setOverlaySessionState(OverlaySessionState.RUNNING)
        }

        fun handlePlaybackResult(activity: CyclicAdsBaseActivity<*, *, *, *>, params: Map<String, Any>) {
            activity.sendSessionEvent(params)
        }
    }
}
