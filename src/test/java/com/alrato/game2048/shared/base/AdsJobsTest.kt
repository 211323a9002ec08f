package com.alrato.game2048.shared.base

import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.StateReducerFlow
import com.alrato.game2048.JobTestSupport.api
import com.alrato.game2048.JobTestSupport.awaitUntil
import com.alrato.game2048.JobTestSupport.idle
import com.alrato.game2048.JobTestSupport.signedInUser
import com.alrato.game2048.JobTestSupport.stop
import com.alrato.game2048.JobTestSupport.texts
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState.COMPLETED
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState.ERROR
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState.PROCESSING
import com.alrato.game2048.shared.base.event.MonetizationEvents
import com.alrato.game2048.shared.base.state.MonetizationState
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.service.FloatingViewService
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.ui.home.home.HomeActivity
import com.alrato.game2048.ui.home.home.event.GameEvents
import com.alrato.game2048.ui.home.home.viewmodel.GameViewModel
import com.fenrinix.data.ads.AdType
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/**
 * The ads of HomeActivity (a CyclicAdsBaseActivity) over the test ad network. The server's calls
 * are refused behind the signature check; the test asks the stand-in and hands the answers to the
 * view models as their collectors do.
 */
@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {
    private val server = GameServerStandIn()

    @Before
    fun setUp() = runBlocking { signedInUser(server) }

    @After
    fun tearDown() = stop(server)

    /**
     * The server allows the ad (the app's own check was refused), it runs to the end, the app's
     * reward request is refused, and the server's reward is handed over as the collector would.
     */
    private suspend fun watchToTheEnd(ads: StateReducerFlow<MonetizationState, MonetizationEvents>, type: AdType, name: String) {
        val body = hashMapOf<String, Any?>("userId" to SessionPrefs.getUser()?.id, "type" to name)
        ads.dispatch(MonetizationEvents.OnAdTypeAvailable(type, api.canWatchVideo(body).body()?.data))
        idle(6_000)
        awaitUntil { ads.value.loadingState == ("getPresentReward" to ERROR) }
        ads.dispatch(MonetizationEvents.OnAdRewardReceived(type, api.earnCoins(body).body()?.data))
        idle()
    }

    @Test
    fun rewardedAdIsAskedForWatchedToTheEndAndCreditsTheServersReward() = runBlocking {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val ads = home.monetizationViewModel.store
        val body = hashMapOf<String, Any?>("userId" to SessionPrefs.getUser()?.id, "type" to "rewarded")
        ads.dispatch(MonetizationEvents.RequestAdType(AdType.Rewarded))
        awaitUntil { ads.value.loadingState == ("canWatchVideo" to ERROR) }

        // Allowed, then closed before it ran its length: no reward is asked for.
        ads.dispatch(MonetizationEvents.OnAdTypeAvailable(AdType.Rewarded, api.canWatchVideo(body).body()?.data))
        idle(1_000)
        val early = ShadowDialog.getLatestDialog()
        assertTrue(texts(early.window!!.decorView).toString(), texts(early.window!!.decorView).any { "Test ad (Rewarded)" in it })
        early.dismiss()
        idle(6_000)
        assertEquals("canWatchVideo" to COMPLETED, ads.value.loadingState)

        // Allowed and watched to the end: the reward is asked for (refused here), and the server's credited.
        ads.dispatch(MonetizationEvents.RequestAdType(AdType.Rewarded))
        awaitUntil { ads.value.loadingState == ("canWatchVideo" to ERROR) }
        watchToTheEnd(ads, AdType.Rewarded, "rewarded")
        assertEquals(10L, SessionPrefs.getUser()?.coinBalance)
    }

    @Test
    fun homeOpenedMidGameShowsAUserWithoutCycleAdsTheFallbackAdAndCreditsItsServerReward() = runBlocking {
        // Left mid-game by a user who sees no cycle ads: Home offers the fallback ad in their place.
        SessionPrefs.setOverlaySessionState(OverlaySessionState.RUNNING)
        ShadowSettings.setCanDrawOverlays(true)
        val ads = Robolectric.buildActivity(HomeActivity::class.java).setup().get().monetizationViewModel.store
        awaitUntil { ads.value.loadingState == ("canWatchVideo" to ERROR) }
        watchToTheEnd(ads, AdType.Interstitial, "interstitial")
        assertEquals(2L, SessionPrefs.getUser()?.coinBalance)
    }

    @Test
    fun cycleAdsRunWithTheOverlaySessionAndTheDaysLimitShowsItsDialog() = runBlocking {
        SessionPrefs.setUser(SessionPrefs.getUser()?.apply { showCycleAds = true })
        ShadowSettings.setCanDrawOverlays(true)
        val userId = SessionPrefs.getUser()?.id
        SessionPrefs.setGameDetail(api.startNewGame(hashMapOf("userId" to userId)).body()?.data)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        // The overlay's session starts: HomeActivity makes its ads manager and starts its session.
        val start = Intent(home, FloatingViewService::class.java).setAction("show_overlay_view")
        val overlay = Robolectric.buildService(FloatingViewService::class.java, start).create().startCommand(0, 1).get()
        awaitUntil { home.adsManager?.isSessionStarted() == true }

        // A minute on a cycle ad shows; once closed its reward is asked for (refused here).
        idle(61_000)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "Cycle ad" in it })
        idle(6_000)
        val rewards = ViewModelProvider(home)[GameViewModel::class.java].store
        awaitUntil { rewards.value.loadingState == ("getCycleAdsReward" to PROCESSING) }

        // Another game has earned the day's limit on the server, so this reward stops cycle ads.
        val other = api.startNewGame(hashMapOf("userId" to userId)).body()?.data?.bet?.id
        api.finishGame(hashMapOf("userId" to userId, "betId" to other, "score" to 500_000))
        val reward = api.cycleAdsReward(
            hashMapOf("userId" to userId, "betId" to SessionPrefs.getGameDetail()?.bet?.id, "isYoutubePlaybackOverlayEnabled" to true, "isWebsiteOpenIntegrated" to true)
        ).body()!!
        rewards.dispatch(GameEvents.ResponseRewardForAd(reward.data))
        idle()
        assertEquals(View.VISIBLE, overlay.binding.limitDialog.content.visibility)

        // Its OK restarts the cycle: the overlay closes and the ads manager lets go.
        val cycle = home.adsManager!!
        overlay.binding.limitDialog.okButton.performClick()
        idle()
        assertFalse(AdvanceBaseFloatingViewService.isRunning())
        assertFalse(cycle.isSessionStarted())
    }
}
