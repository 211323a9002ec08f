package com.alrato.game2048.ui.home.home

import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.SessionPrefs
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.alrato.game2048.JobTestSupport.api
import com.alrato.game2048.JobTestSupport.awaitUntil
import com.alrato.game2048.JobTestSupport.idle
import com.alrato.game2048.JobTestSupport.signedInUser
import com.alrato.game2048.JobTestSupport.stop
import com.alrato.game2048.JobTestSupport.swipeRight
import com.alrato.game2048.JobTestSupport.texts
import com.alrato.game2048.R
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.game.Tile
import com.alrato.game2048.service.FloatingViewService
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState.ERROR
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState.SECURITY_ERROR
import com.alrato.game2048.shared.base.event.MonetizationEvents
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.ui.game.GameActivity
import com.alrato.game2048.ui.home.home.event.GameEvents
import com.alrato.game2048.ui.home.home.model.GameResponse
import com.alrato.game2048.ui.home.home.viewmodel.GameViewModel
import com.fenrinix.data.ads.AdType
import com.velvera.invitefriends.ui.home.ReferralLibHomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings

/**
 * Home in HomeActivity's NavHost, and the floating game reporting to it. The game server's calls
 * are refused behind the signature check; the test makes them against the stand-in and hands the
 * answers to HomeFragment's GameViewModel as its collector does.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val server = GameServerStandIn()

    @Before
    fun setUp() = runBlocking { signedInUser(server) }

    @After
    fun tearDown() = stop(server)

    private fun homeFragment(): HomeFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        return (home.supportFragmentManager.findFragmentById(R.id.O) as NavHostFragment).childFragmentManager.fragments.single() as HomeFragment
    }

    private val HomeFragment.games get() = ViewModelProvider(this)[GameViewModel::class.java].store

    private fun finished(score: Long): GameResponse? = runBlocking {
        api.finishGame(hashMapOf("score" to score, "betId" to SessionPrefs.getGameDetail()?.bet?.id, "userId" to SessionPrefs.getUser()?.id)).body()?.data
    }

    private fun HomeFragment.resultSheet() = childFragmentManager.fragments.filterIsInstance<BottomSheetGameEarningInfo>().singleOrNull { it.dialog?.isShowing == true }

    @Test
    fun playWithoutNetworkShowsItsDialogAndWithNetworkOpensTheGameOrTheFloatingGame() = runBlocking {
        val fragment = homeFragment()
        fragment.binding!!.cvTopFirst.performClick()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(fragment.getString(R.string.A)))

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        fragment.binding!!.cvTopFirst.performClick()
        // Play asks the server for a game; the signature check refuses it and the security alert shows.
        awaitUntil { fragment.games.value.loadingState == ("startNewGame" to SECURITY_ERROR) }

        val game = api.startNewGame(hashMapOf("userId" to SessionPrefs.getUser()?.id)).body()!!
        fragment.games.dispatch(GameEvents.OnStartNewGameSuccess(game.data))
        idle()
        assertEquals(GameActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity?.component?.className)
        assertEquals(game.data?.bet?.id, SessionPrefs.getGameDetail()?.bet?.id)

        // With cycle ads and the overlay allowed, the next game plays in the floating game.
        SessionPrefs.setUser(SessionPrefs.getUser()?.apply { showCycleAds = true })
        ShadowSettings.setCanDrawOverlays(true)
        fragment.binding!!.cvTopFirst.performClick()
        awaitUntil { fragment.games.value.loadingState == ("startNewGame" to SECURITY_ERROR) }
        fragment.games.dispatch(GameEvents.OnStartNewGameSuccess(api.startNewGame(hashMapOf("userId" to SessionPrefs.getUser()?.id)).body()?.data))
        idle()
        val overlay = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(listOf(FloatingViewService::class.java.name, "show_overlay_view", true), listOf(overlay.component?.className, overlay.action, overlay.getBooleanExtra("is_new_game", false)))
    }

    @Test
    fun theAccountTransferPromptRunsOnTheOpenScreenOnly() = runBlocking {
        SessionPrefs.setUser(SessionPrefs.getUser()?.apply { showCycleAds = true })
        val listening = Controller.openAppTransferDialog.subscriptionCount.value
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        Controller.openAppTransferDialog.emit(Unit)
        // The prompt hides the screen's container; the feature's close puts it away.
        awaitUntil { screen.get().findViewById<View>(R.id.v0).visibility == View.GONE }

        screen.pause().stop().destroy()
        idle()
        assertEquals(listening, Controller.openAppTransferDialog.subscriptionCount.value)
    }

    @Test
    fun floatingGameResumesPlaysAndQuitsToHomeWhichShowsTheResultSheetEachTime() = runBlocking {
        // Cycle ads on: the overlay offers transparency and counts down in its quit dialog.
        SessionPrefs.setUser(SessionPrefs.getUser()?.apply { showCycleAds = true })
        SessionPrefs.setGameDetail(api.startNewGame(hashMapOf("userId" to SessionPrefs.getUser()?.id)).body()?.data)
        val saved = Array<Array<Tile?>?>(4) { arrayOfNulls(4) }
        saved[0]!![0] = Tile(0, 0, 2)
        saved[1]!![0] = Tile(1, 0, 2)
        saved[0]!![3] = Tile(0, 3, 128)
        SessionPrefs.saveRunningGame(saved)
        // The app was closed mid-game: Home, opened with the session RUNNING, resumes it in the floating game.
        SessionPrefs.setOverlaySessionState(OverlaySessionState.RUNNING)
        ShadowSettings.setCanDrawOverlays(true)
        val fragment = homeFragment()
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(listOf(FloatingViewService::class.java.name, false), listOf(start.component?.className, start.getBooleanExtra("is_new_game", true)))
        // Two trips away from Home and back before the game: Home still listens once for a game's end.
        val listeners = Controller.sessionResultFlow.subscriptionCount.value
        repeat(2) {
            fragment.binding!!.btnNavTopThird.performClick()
            idle()
            fragment.findNavController().popBackStack()
            idle()
        }
        assertEquals(listeners, Controller.sessionResultFlow.subscriptionCount.value)
        val service = Robolectric.buildService(FloatingViewService::class.java, start).create().startCommand(0, 1).get()
        idle()
        val binding = service.binding
        // The saved board is back, its score rebuilt (a 2^k tile counts (k - 1) * 2^k); a swipe merges the 2s.
        assertEquals("768", binding.timeText.text.toString())
        swipeRight(Controller.instance.floatingController!!.view)
        assertEquals("772", binding.timeText.text.toString())

        repeat(2) { binding.transparentButton.performClick() }
        assertEquals(0.8f, binding.overlayView.alpha)

        binding.quitButton.performClick()
        assertEquals(View.VISIBLE, binding.quitDialog.txtNote.visibility)
        idle(11_000)
        assertEquals(View.GONE, binding.quitDialog.content.visibility)
        binding.quitButton.performClick()
        binding.quitDialog.confirmQuitButton.performClick()

        // The quit reaches Home, which finishes the game on the server (refused here).
        awaitUntil { fragment.games.value.loadingState == ("finishGame" to ERROR) }
        fragment.games.dispatch(GameEvents.OnFinishGameSuccess(finished(772)))
        idle()
        val sheet = fragment.resultSheet()!!
        assertTrue(texts(sheet.binding.root).toString(), texts(sheet.binding.root).contains("772"))

        // Dismissed another way than its buttons, the sheet still lets the next result show.
        sheet.dismiss()
        idle()
        SessionPrefs.setGameDetail(api.startNewGame(hashMapOf("userId" to SessionPrefs.getUser()?.id)).body()?.data)
        fragment.games.dispatch(GameEvents.OnFinishGameSuccess(finished(8)))
        idle()
        assertNotSame(sheet, fragment.resultSheet()!!)
    }

    @Test
    fun homeShowsTheEarningsAndTheTopButtonsNavigate() = runBlocking {
        // A game paid 1234 credits; the next login brings them to Home.
        val userId = SessionPrefs.getUser()?.id
        api.finishGame(hashMapOf("userId" to userId, "betId" to api.startNewGame(hashMapOf("userId" to userId)).body()?.data?.bet?.id, "score" to 123_400))
        val session = api.registerDevice(hashMapOf("deviceId" to FeatureFlags.getDeviceId(), "deviceType" to "Android")).body()?.data
        SessionPrefs.setUser(session?.user)
        SessionPrefs.setUserConfig(session?.userConfig)
        var fragment = homeFragment()
        assertEquals("1 234", fragment.binding!!.tvEarnings.text.toString())

        // A rewarded ad pays 10 more (the reward asked for by the app is refused); the toolbar follows.
        val reward = api.earnCoins(hashMapOf("userId" to userId, "type" to "rewarded")).body()?.data
        (fragment.requireActivity() as HomeActivity).monetizationViewModel.store.dispatch(MonetizationEvents.OnAdRewardReceived(AdType.Rewarded, reward))
        idle()
        assertEquals("1244 Coins", fragment.binding!!.toolbar.coinsButton.text.toString())

        // Buttons 1 and 4 lead to Invite friends, which shows the library's screen on every visit.
        val routes = listOf<(HomeFragment) -> View>({ it.binding!!.btnNavTopFirst }, { it.binding!!.btnNavTopSecond }, { it.binding!!.btnNavTopThird }, { it.binding!!.btnNavTopFourth }, { it.binding!!.btnNavTopFirst })
        val reached = routes.map { button ->
            button(fragment).performClick()
            idle()
            val navigation = fragment.findNavController()
            val pages = (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.O) as NavHostFragment).childFragmentManager
            (navigation.currentDestination?.id to (pages.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.container) is ReferralLibHomeFragment)).also {
                navigation.popBackStack()
                idle()
                fragment = pages.fragments.single() as HomeFragment
            }
        }
        assertEquals(listOf(R.id.invite_friend_fragment to true, R.id.offers_fragment to false, R.id.withdraw_fragment to false, R.id.invite_friend_fragment to true, R.id.invite_friend_fragment to true), reached)
        assertEquals(listOf("Invite friends", "Invite friends"), listOf(fragment.binding!!.btnNavTopFirst.text, fragment.binding!!.btnNavTopFourth.text).map { it.toString() })
    }
}
