package com.alrato.game2048.ui.home

import abcde.known.unknown.who.ApiClient
import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.SessionPrefs
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.alrato.game2048.R
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.ui.home.home.HomeActivity
import com.alrato.game2048.ui.home.home.HomeFragment
import com.alrato.game2048.ui.home.offers.OffersFragment
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.viewmodel.UserCollector
import com.velvera.invitefriends.builder.ReferralLibBuilder
import com.velvera.invitefriends.shared.model.ReferralLibEarningInfo
import com.velvera.invitefriends.shared.model.ReferralUiState
import com.velvera.invitefriends.ui.home.ReferralLibHomeFragment
import com.velvera.offerwall.app.builder.OfferwallLibBuilder
import com.velvera.offerwall.app.shared.model.OfferwallLibEventState
import com.velvera.offerwall.app.ui.home.OfferwallFragment
import com.velvera.withdrawfunds.builder.WalletLibBuilder
import com.velvera.withdrawfunds.shared.model.WalletLibEventState
import com.velvera.withdrawfunds.ui.wallet.WalletLibFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Offers, Withdraw and Invite friends as the home screen's navigation opens them, over the
 * libraries' stand-ins. The stand-ins pay nothing, so they never report earnings: a test sends the
 * library's earnings event into its (private) event stream itself. The refresh that event asks for
 * (getUser) is refused by the signature check; the test makes that call against the game-server
 * stand-in and hands the answer to the host's UserViewModel as UserCollector does.
 */
@RunWith(RobolectricTestRunner::class)
class EarnScreensTest {
    private val server = GameServerStandIn()
    private val api get() = ApiClient.generalApi()
    private lateinit var userId: String

    /** The screen's collectors live as long as it does: it is closed after the test. */
    private var screen: ActivityController<HomeActivity>? = null

    /** Home's first top button. */
    private val toInviteFriends: HomeActivity.() -> Unit = { navigateToInviteFriends() }

    @Before
    fun setUp() = runBlocking {
        ApiClient.baseUrl = server.start()
        val device = hashMapOf<String, Any?>("deviceId" to FeatureFlags.getDeviceId(), "deviceType" to "Android")
        val session = api.registerDevice(device).body()!!.data!!
        userId = session.user!!.id!!
        SessionPrefs.setSessionId(session.sessionId)
        SessionPrefs.setUser(session.user)
        // The wallet library lives as long as the process; a test starts it anew, as a new process would.
        WalletLibBuilder.initialize(RuntimeEnvironment.getApplication().packageName)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Home, then the screen [open] navigates to, once its library has answered. */
    private fun open(open: HomeActivity.() -> Unit): Pair<HomeActivity, Fragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screen = it }.get()
        idle()
        home.open()
        idle()
        return home to shown(home)
    }

    private fun shown(home: HomeActivity): Fragment =
        (home.supportFragmentManager.findFragmentById(R.id.O) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Suppress("UNCHECKED_CAST")
    private fun stream(library: Any, name: String) =
        library.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableSharedFlow<Any>

    private fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun click(fragment: Fragment, text: String) =
        ArrayList<View>().apply { fragment.requireView().findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

    /**
     * The server credits the user's daily reward; the library's earnings event makes the host
     * refresh the user, which the check refuses; the refresh's answer then reaches the toolbar.
     */
    private fun earningsReachTheToolbar(home: HomeActivity, sendEarningsEvent: () -> Unit) = runBlocking {
        api.watchDailyRewardVideo(mapOf("userId" to userId))
        // The start's own refused calls left their error; a marker shows whether the refresh follows.
        home.userViewModel.store.dispatch(UserEvents.OnApiFailure("no refresh yet"))
        idle()
        sendEarningsEvent()
        // The refresh runs on the IO dispatcher, so the check's answer comes in real time.
        val refused = (1..100).any {
            idle(10)
            home.userViewModel.store.value.errorMessage!!.startsWith("App integrity check failed").also { if (!it) Thread.sleep(20) }
        }
        assertTrue(refused)
        val user = api.getUser(hashMapOf("userId" to userId)).body()
        UserCollector({ home.toolbarBinding?.setUser(SessionPrefs.getUser()) }, home.userViewModel).emit(user)
    }

    @Test
    fun offers() {
        val (home, offers) = open { navigateToOffers() }
        assertTrue(offers.childFragmentManager.findFragmentById(R.id.fragmentContainer) is OfferwallFragment)

        earningsReachTheToolbar(home) { stream(OfferwallLibBuilder, "events").tryEmit(OfferwallLibEventState.OnOfferwallEarningUpdates) }
        click(offers.childFragmentManager.fragments.single(), "Close")
        idle()
        val homeFragment = shown(home) as HomeFragment
        assertTrue(texts(homeFragment.view).toString(), texts(homeFragment.view).contains("50 Coins"))

        OfferwallLibBuilder.initialize("")
        idle()
        home.navigateToOffers()
        idle()
        assertEquals("Failed to load lib, check config api", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offersShownAgainFromTheBackStackListensOnce() {
        val (home, _) = open { navigateToOffers() }
        home.navigateToWithdraw()
        idle()
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(shown(home) is OffersFragment)
        assertEquals(1, stream(OfferwallLibBuilder, "events").subscriptionCount.value)
    }

    @Test
    fun withdraw() {
        val (home, withdraw) = open { navigateToWithdraw() }
        val wallet = withdraw.childFragmentManager.findFragmentById(R.id.withdraw_container)
        assertTrue(wallet is WalletLibFragment)
        assertEquals(View.VISIBLE, withdraw.requireView().findViewById<View>(R.id.withdraw_container).visibility)
        assertEquals(View.GONE, withdraw.requireView().findViewById<View>(R.id.loading).visibility)

        earningsReachTheToolbar(home) { stream(WalletLibBuilder, "events").tryEmit(WalletLibEventState.OnWalletEarningUpdates) }
        click(wallet!!, "Close")
        idle()
        assertTrue(texts(shown(home).view).contains("50 Coins"))
    }

    @Test
    fun withdrawWithoutAUserShowsTheError() {
        SessionPrefs.setUser(null)
        val (_, withdraw) = open { navigateToWithdraw() }
        assertEquals(listOf("Could not load your wallet. Please try again."), texts(withdraw.view))
    }

    @Test
    fun withdrawWhoseWalletFailedToStartShowsTheError() {
        WalletLibBuilder.initialize("")
        val (_, withdraw) = open { navigateToWithdraw() }
        assertEquals(listOf("The wallet has no app id."), texts(withdraw.view))
    }

    @Test
    fun inviteFriends() {
        val (_, invite) = open(toInviteFriends)
        assertTrue(invite.childFragmentManager.findFragmentById(R.id.container) is ReferralLibHomeFragment)
        assertEquals(View.VISIBLE, invite.requireView().findViewById<View>(R.id.loading_overlay).visibility)
        assertEquals(View.GONE, invite.requireView().findViewById<View>(R.id.referral_layout).visibility)

        stream(ReferralLibBuilder, "uiStates").tryEmit(ReferralUiState.OnReferralEarningUpdates(ReferralLibEarningInfo(50)))
        idle()
        assertEquals("Reward earned 50", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun inviteFriendsWithoutAUserHidesTheReferralLayout() {
        SessionPrefs.setUser(null)
        val (_, invite) = open(toInviteFriends)
        assertEquals(emptyList<String>(), texts(invite.view))
        assertEquals(emptyList<Fragment>(), invite.childFragmentManager.fragments)
    }
}
