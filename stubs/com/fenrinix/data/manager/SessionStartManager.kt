// Stand-in for com.fenrinix.data.manager.SessionStartManager (the maker's ads library): prepares a
// session's ads on the test ad network (ads/TestAdNetwork) before the session starts. With cycle
// ads visible it loads the first ad, then asks for the user's go-ahead; when no ad loads it tells
// the user so and starts the session without ads once acknowledged.
package com.fenrinix.data.manager

import android.app.Activity
import android.view.ViewGroup
import com.fenrinix.data.ads.TestAdNetwork

class SessionStartManager {

    class SessionDialogMessage(val dialogTitle: String, val dialogDesc: String)

    fun start(
        activity: Activity,
        isCycleAdsVisible: Boolean,
        containerLayout: ViewGroup,
        onPrepared: () -> Unit,
        onConsent: (ack: () -> Unit) -> Unit,
        onMessage: (message: SessionDialogMessage, ack: () -> Unit) -> Unit,
        onStart: () -> Unit,
    ) {
        if (!isCycleAdsVisible) {
            onPrepared()
            onStart()
            return
        }
        TestAdNetwork.load { loaded ->
            onPrepared()
            if (activity.isFinishing || activity.isDestroyed) return@load
            if (loaded) {
                onConsent(onStart)
            } else {
                onMessage(
                    SessionDialogMessage("Ads unavailable", "No ad could be loaded, so this session shows none."),
                    onStart
                )
            }
        }
    }
}
