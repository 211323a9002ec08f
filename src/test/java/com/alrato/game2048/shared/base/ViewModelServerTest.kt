// Waits here, outside the test sources, until Controller is in the build (BaseApiResponse and
// CommonPagingSource call its companion); then it moves to src/test/java unchanged. It passed
// against the repositories and view models compiled with a Controller companion.
package com.alrato.game2048.shared.base

import abcde.known.unknown.who.ApiClient
import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.PrefsManager
import abcde.known.unknown.who.SessionPrefs
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState.COMPLETED
import com.alrato.game2048.shared.base.event.MonetizationEvents
import com.alrato.game2048.shared.base.state.MonetizationState
import com.alrato.game2048.shared.base.viewmodel.MonetizationViewModel
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.ui.home.home.event.GameEvents
import com.alrato.game2048.ui.home.home.viewmodel.GameViewModel
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.viewmodel.NotificationListCollector
import com.alrato.game2048.ui.user.viewmodel.RegisterDeviceCollector
import com.alrato.game2048.ui.user.viewmodel.UserViewModel
import com.fenrinix.data.ads.AdType
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Behind the signature check: each test calls the Retrofit service against the game-server
 * stand-in with the body its view model builds, hands the answer to the view model as the
 * view model's collector does, and reads the state the screen renders.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelServerTest {

    private val server = GameServerStandIn(latestVersion = "6.1")
    private val api get() = ApiClient.generalApi()

    @Before
    fun setUp() {
        PrefsManager.init(RuntimeEnvironment.getApplication())
        ApiClient.baseUrl = server.start()
    }

    @After
    fun tearDown() = server.stop()

    /** A screen collects the store before it dispatches; reduce runs only then. */
    private fun <VM : AdvanceBaseViewModel<*, *>> VM.collected() = apply { viewModelScope.launch { store.collect {} } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** registerDevice()'s body for a device with no stored user. */
    private suspend fun registerDevice() =
        api.registerDevice(hashMapOf("deviceId" to FeatureFlags.getDeviceId(), "deviceType" to "Android")).body()

    @Test
    fun registrationAndAppConfigReachTheStatesTheLandingScreenRenders() = runBlocking {
        val viewModel = UserViewModel().collected()

        val session = registerDevice()
        RegisterDeviceCollector(false, viewModel).emit(session)
        idle()
        assertEquals("loginEstablished" to COMPLETED, viewModel.store.value.loadingState)
        assertEquals(session?.data?.user?.id, SessionPrefs.user?.id)

        // checkVersion()'s body; the server's latest version is 6.1, so an update is required.
        val config = api.versionCheck(hashMapOf("version" to "6.0", "userId" to SessionPrefs.user?.id)).body()!!
        assertEquals(200, config.code)
        viewModel.events.send(UserEvents.OnAppConfigAvailable(config.data))
        idle()
        assertEquals("checkVersionEstablished" to COMPLETED, viewModel.store.value.loadingState)
    }

    @Test
    fun startedGameGivesABetAndItsCycleAdReward() = runBlocking {
        SessionPrefs.user = registerDevice()?.data?.user
        val viewModel = GameViewModel().collected()

        val game = api.startNewGame(hashMapOf("userId" to SessionPrefs.user?.id)).body()!!
        assertEquals(200, game.code)
        viewModel.store.dispatch(GameEvents.OnStartNewGameSuccess(game.data))
        idle()
        assertEquals("startNewGame" to COMPLETED, viewModel.store.value.loadingState)
        assertFalse(viewModel.store.value.gameResponse?.bet?.id.isNullOrEmpty())

        // requestAdReward()'s body for the running bet.
        SessionPrefs.setGameDetail(game.data)
        val reward = api.cycleAdsReward(
            hashMapOf(
                "userId" to SessionPrefs.user?.id, "betId" to SessionPrefs.gameDetail?.bet?.id,
                "isYoutubePlaybackOverlayEnabled" to true, "isWebsiteOpenIntegrated" to true
            )
        ).body()!!
        assertEquals(200, reward.code)
        viewModel.store.dispatch(GameEvents.ResponseRewardForAd(reward.data))
        idle()
        assertEquals("getCycleAdsReward" to COMPLETED, viewModel.store.value.loadingState)
        assertEquals(5L, viewModel.store.value.cycleAdsEarning?.credits)
    }

    @Test
    fun notificationPagesEndOnAShortPage() = runBlocking {
        // A new user is greeted with one notification, and each finished game adds one: 21 in all.
        val userId = registerDevice()?.data?.user?.id
        repeat(20) {
            val betId = api.startNewGame(hashMapOf("userId" to userId)).body()?.data?.bet?.id
            api.finishGame(hashMapOf("userId" to userId, "betId" to betId, "score" to 100L))
        }
        val viewModel = UserViewModel().collected()

        // The list body: userId, with the paging source's limit and page.
        val sizes = mutableListOf<Int>()
        do {
            val page = api.fetchList(hashMapOf("userId" to userId, "limit" to 20, "page" to sizes.size + 1)).body()
            NotificationListCollector(viewModel).emit(page)
            sizes += page?.data.orEmpty().size
        } while (sizes.last() == 20)
        idle()
        assertEquals(listOf(20, 1), sizes)
        assertEquals("getUserNotificationsEstablished" to COMPLETED, viewModel.store.value.loadingState)
        assertEquals("Welcome", viewModel.store.value.notifications?.single()?.title)
    }

    @Test
    fun adChecksAndRewardsReachTheStatesTheRewardFlowReads() = runBlocking {
        SessionPrefs.user = registerDevice()?.data?.user
        // The requested ad type is kept, so the reward flow starts the ad that was asked for.
        val requested = MonetizationViewModel().reduce(MonetizationState.initial(), MonetizationEvents.RequestAdType(AdType.Rewarded))
        assertEquals(AdType.Rewarded, requested.requestAdType)
        val viewModel = MonetizationViewModel().collected()

        // fetchAdTypeToWatch()'s and fetchAdReward()'s body.
        val body = hashMapOf<String, Any?>("userId" to SessionPrefs.user?.id, "type" to "rewarded")
        viewModel.getStore().sendEvent(MonetizationEvents.OnAdTypeAvailable(AdType.Rewarded, api.canWatchVideo(body).body()?.data))
        idle()
        assertEquals("canWatchVideo" to COMPLETED, viewModel.getStore().value.loadingState)

        viewModel.getStore().sendEvent(MonetizationEvents.OnAdRewardReceived(AdType.Rewarded, api.earnCoins(body).body()?.data))
        idle()
        assertEquals("getPresentReward" to COMPLETED, viewModel.getStore().value.loadingState)
        assertEquals(10.0, viewModel.getStore().value.reward?.credits)
    }
}
