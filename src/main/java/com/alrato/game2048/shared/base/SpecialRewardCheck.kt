package com.alrato.game2048.shared.base

import abcde.known.unknown.who.FcmHelper
import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.manager.OfferWallLibInitializer
import kotlinx.coroutines.delay

// Waits briefly, then lets the offer wall check for a special offer and trigger its reward
// while the activity is still usable.
internal class SpecialRewardCheck(private val activity: CyclicAdsBaseActivity<*, *, *, *>) {

    private companion object {
        const val CHECK_DELAY_MS = 500L
    }

    suspend fun run() {
        delay(CHECK_DELAY_MS)
        // The activity may have been destroyed or gone inactive during the 500 ms wait, so it is
        // checked before asking the offer wall.
        if (FcmHelper.isAlive(activity) && activity.isActivityActive()) {
            OfferWallLibInitializer.checkAndTriggerSpecialOffer(
                { listener ->
                    if (FcmHelper.isAlive(activity) && activity.isActivityActive()) {
                        // The same check is repeated here because this callback runs whenever the
                        // offer wall invokes it, possibly later.
                        OfferWallLibInitializer.triggerSpecialReward(activity, listener)
                    }
                },
                { sessionId ->
                    SessionPrefs.updateSessionCount { it.dec() }
                }
            )
        }
    }
}
