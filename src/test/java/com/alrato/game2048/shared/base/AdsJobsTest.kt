package com.alrato.game2048.shared.base

import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.JobTestSupport.api
import com.alrato.game2048.JobTestSupport.awaitUntil
import com.alrato.game2048.JobTestSupport.idle
import com.alrato.game2048.JobTestSupport.signedInUser
import com.alrato.game2048.JobTestSupport.texts
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState.COMPLETED
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState.ERROR
import com.alrato.game2048.shared.base.event.MonetizationEvents
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.ui.home.home.HomeActivity
import com.fenrinix.data.ads.AdType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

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
    fun tearDown() = server.stop()

    @Test
    fun rewardedAdIsAskedForWatchedToTheEndAndCreditsTheServersReward() = runBlocking {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val ads = home.monetizationViewModel.getStore()
        val body = hashMapOf<String, Any?>("userId" to SessionPrefs.user?.id, "type" to "rewarded")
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
        ads.dispatch(MonetizationEvents.OnAdTypeAvailable(AdType.Rewarded, api.canWatchVideo(body).body()?.data))
        idle(6_000)
        awaitUntil { ads.value.loadingState == ("getPresentReward" to ERROR) }
        ads.dispatch(MonetizationEvents.OnAdRewardReceived(AdType.Rewarded, api.earnCoins(body).body()?.data))
        idle()
        assertEquals(10L, SessionPrefs.user?.coinBalance)
    }
}
