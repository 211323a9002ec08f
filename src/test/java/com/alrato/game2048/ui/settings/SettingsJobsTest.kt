package com.alrato.game2048.ui.settings

import abcde.known.unknown.who.ApiClient
import abcde.known.unknown.who.LanguageManager
import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.MilestoneManager
import abcde.known.unknown.who.PrefsManager
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.SettingsAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.RecyclerView
import com.alrato.game2048.JobTestSupport.texts
import com.alrato.game2048.R
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.shared.paging.CommonPagingSource
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.shared.model.Language
import com.alrato.game2048.ui.home.home.HomeActivity
import com.alrato.game2048.ui.language.BottomSheetLanguage
import com.alrato.game2048.ui.rate.BottomSheetFeedback
import com.alrato.game2048.ui.rate.BottomSheetRate
import com.alrato.game2048.ui.settings.event.NotificationEvent
import com.alrato.game2048.ui.settings.model.Notification
import com.alrato.game2048.ui.user.activity.LandingActivity
import com.alrato.game2048.ui.user.activity.SocialLoginActivity
import com.alrato.game2048.ui.user.viewmodel.DeleteUserAccountCollector
import com.alrato.game2048.ui.user.viewmodel.FeedbackResponseCollector
import com.alrato.game2048.ui.user.viewmodel.UpdateProfileCollector
import com.alrato.game2048.ui.user.viewmodel.UserViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The settings jobs as the program opens them: HomeActivity with a user the game-server stand-in
 * registered, its NavHost taken to each screen by the toolbar and the settings rows. Where a job
 * calls the server, the unsigned build's own call is refused (the screen shows that error); then,
 * behind the signature check, the test calls the Retrofit service with the body the view model
 * builds and hands the answer to the view model's collector, as the repository flow would.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Started in setUp and stopped in tearDown; tests also read its requests list to count the
     * endpoint names it has served.
     */
    private val server = GameServerStandIn()
    private val api get() = ApiClient.generalApi()
    /**
     * Set by openHome, or directly in the Español test; helpers that read it before then throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeActivity
    private lateinit var userId: String

    @Before
    fun setUp() = runBlocking {
        // Cleared first, so no user left in currentUser by an earlier test carries into this one.
        SessionPrefs.currentUser = null
        // start() returns the base URL, and it must be set before the first api call below.
        ApiClient.baseUrl = server.start()
        val device = hashMapOf<String, Any?>("deviceId" to FeatureFlags.getDeviceId(), "deviceType" to "Android")
        // The !! makes a failed registration fail setUp outright rather than leave the tests
        // without a user.
        val session = api.registerDevice(device).body()!!.data!!
        SessionPrefs.setUserConfig(session.userConfig)
        SessionPrefs.setUser(session.user)
        // Kept for the request bodies the tests build by hand and for the request that is made to
        // fail.
        userId = session.user!!.id!!
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper, its clock moving on, until done holds (calls on IO threads finish). */
    private fun runUntil(done: () -> Boolean = { false }) {
        // At most 50 rounds of 100 ms of looper time, so up to 5 s of looper clock. done is
        // checked only after a round, so runUntil { true } always advances exactly 100 ms, while
        // the default { false } runs all 50 rounds.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // idleFor only moves the looper's clock; the real sleep gives IO threads wall time to
            // finish and post their results.
            Thread.sleep(20)
        }
    }

    /** Home; with cycleAds the user is one who sees cycle ads (log out and contact rows). */
    private fun openHome(cycleAds: Boolean = false) {
        // cycleAds is written to the stored user's isOnProduction before the activity is built, so
        // Home reads it when it is created.
        SessionPrefs.setUser(SessionPrefs.getUser()!!.also { it.isOnProduction = cycleAds })
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        runUntil { true }
    }

    /** Home, then the toolbar's settings button. */
    private fun openSettings(cycleAds: Boolean = false): SettingsFragment {
        openHome(cycleAds)
        // One round after navigating lets the NavHost commit the fragment before screen() reads
        // it.
        home.navigateToSettings()
        runUntil { true }
        return screen()
    }

    /**
     * The last child of the NavHost is the destination on top. A wrong F fails with
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> screen(): F =
        (home.supportFragmentManager.findFragmentById(R.id.O) as NavHostFragment).childFragmentManager.fragments.last() as F

    /** Taps the settings row with this title, scrolled into view. */
    private fun clickRow(title: Int) {
        val list = screen<SettingsFragment>().getBinding()!!.rvSettings
        // If no row has the title, position is -1, no view holder is found and the !! below fails
        // the test.
        val position = (list.adapter as SettingsAdapter).currentList.indexOfFirst { it.name == home.getString(title) }
        // RecyclerView only has view holders for rows that are laid out, so the list scrolls first
        // and then runs a round for layout.
        list.scrollToPosition(position)
        runUntil { true }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        runUntil { true }
    }

    /**
     * getLatestDialog can return a dialog that was already dismissed; takeIf makes every helper
     * see only one that is still showing.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * The == true turns "no dialog" (null) into false.
     */
    private fun dialogShows(text: String?) = dialog()?.let { texts(it.window!!.decorView).contains(text) } == true

    /**
     * which is one of DialogInterface.BUTTON_*; the cast assumes the showing dialog is an
     * AlertDialog.
     */
    private fun clickDialogButton(which: Int) {
        (dialog() as AlertDialog).getButton(which).performClick()
        runUntil { true }
    }

    /**
     * Robolectric removes each intent as it is read, so calls that follow one another return the
     * started activities in order.
     */
    private fun nextScreen() = shadowOf(home).nextStartedActivity

    /** The state the screen renders shows an error (the refused call has come back). */
    private fun UserViewModel.failed() = store.value.loadingState.second == LoadingState.ERROR

    @Test
    fun aSettingsRowOpensItsTarget() {
        openSettings(cycleAds = true)
        clickRow(R.string.r)
        // A user who sees cycle ads reaches the profile destination from the row titled
        // R.string.r.
        assertEquals(R.id.profile_fragment, destination())
        // Back returns to Settings so the next row can be tapped on the same screen.
        home.onBackPressedDispatcher.onBackPressed()
        runUntil { true }
        clickRow(R.string.k)
        assertTrue(screen<Fragment>() is ContactUsFragment)

        // Builds a new HomeActivity for a user who does not see cycle ads and replaces home, so
        // the later rows are that user's rows.
        openSettings(cycleAds = false)
        clickRow(R.string.e0)
        val privacy = nextScreen()
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // The link is the privacy URL from the user config that setUp stored.
        assertEquals(SessionPrefs.getUserConfig()?.privacyPolicyUrl, privacy.dataString)
        clickRow(R.string.s)
        // The positive button of the confirmation leads to SocialLoginActivity, which is checked
        // next.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(SocialLoginActivity::class.java.name, nextScreen().component?.className)
        clickRow(R.string.n0)
        assertTrue(dialogShows(home.getString(R.string.overlay_permission_title)))
        clickRow(R.string.N)
        val picker = home.supportFragmentManager.fragments.filterIsInstance<BottomSheetLanguage>().single()
        // Selecting the language object directly, with null views, stands in for a tap on an item;
        // the confirm button then applies it.
        picker.onItemClick(null, 0, null, Language("English", "en"))
        picker.binding.confirmButton.performClick()
        runUntil { true }
        assertEquals("en", PrefsManager.getInstance().getString("app_language"))
        // The test expects this Home to be destroyed once the language is applied.
        assertTrue(home.isDestroyed)
    }

    private fun destination() =
        (home.supportFragmentManager.findFragmentById(R.id.O) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun profileSaveWithoutANameRefusesAndWithANameStoresTheServersUser() = runBlocking {
        openSettings()
        clickRow(R.string.r)
        val profile = screen<ProfileFragment>()
        val binding = profile.getBinding()!!
        // A name of only spaces must be refused with the R.string.b0 toast, with no wait for any
        // request.
        binding.nameInput.setText("  ")
        binding.saveButton.performClick()
        assertEquals(home.getString(R.string.b0), ShadowToast.getTextOfLatestToast())

        binding.nextButton.performClick()
        // The carousel moves from 0 to 1, which is why avatar index 1 goes into the body below.
        assertEquals(1, binding.carousel.dataPosition)
        binding.nameInput.setText("Alice")
        binding.saveButton.performClick()
        // Waits until the app's own refused update has set ERROR on the view model.
        runUntil { profile.getViewModel().failed() }

        val avatar = MilestoneManager.getAvatars()[1].id
        // The same name is sent as both name and username, with the avatar chosen in the carousel.
        val body = hashMapOf<String, Any?>("userId" to userId, "name" to "Alice", "username" to "Alice", "photo" to avatar)
        UpdateProfileCollector(profile.getViewModel()).emit(api.updateUserProfile(body).body())
        runUntil { dialogShows(home.getString(R.string.I0)) }
        assertTrue(dialogShows(home.getString(R.string.I0)))
        // Cleared before reading, so the checks below do not rest on a user object set earlier in
        // this test.
        SessionPrefs.currentUser = null
        assertEquals("Alice", SessionPrefs.getUser()?.name)
        assertEquals(avatar, SessionPrefs.getUser()?.photo)
    }

    /** CommonPagingSource's own page loading, behind the signature check that its load runs first. */
    private class BehindTheCheck(private val source: CommonPagingSource) : PagingSource<Int, Any>() {
        /**
         * A suspend function is looked up on the JVM with a trailing Continuation parameter;
         * isAccessible lets the private method be invoked.
         */
        private val loadPage = CommonPagingSource::class.java
            .getDeclaredMethod("loadPage", Int::class.javaPrimitiveType, Continuation::class.java).apply { isAccessible = true }

        override fun getRefreshKey(state: PagingState<Int, Any>) = source.getRefreshKey(state)

        @Suppress("UNCHECKED_CAST")
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = suspendCoroutineUninterceptedOrReturn<Any?> {
            // The intrinsic hands the caller's continuation to loadPage. If loadPage suspends, it
            // returns COROUTINE_SUSPENDED and the caller waits to be resumed. A null key means the
            // first load, which starts at getInitialPage().
            loadPage.invoke(source, params.key ?: source.getInitialPage(), it)
        } as LoadResult<Int, Any>
    }

    @Test
    fun notificationsShowTwoPagesFromTheServerRetryingAFailedOneThenStop() = runBlocking {
        // The list later holds 25 items; with pages of 20, that takes exactly two pages, 20 items
        // and then 5.
        repeat(24) {
            val bet = api.startNewGame(hashMapOf("userId" to userId)).body()!!.data!!.bet
            api.finishGame(hashMapOf("userId" to userId, "betId" to bet.id, "score" to 1000))
        }
        val settings = openSettings()
        settings.getHeaderBinding()!!.titleText.performClick()
        runUntil { true }
        val notifications = screen<NotificationFragment>()
        val binding = notifications.getBinding()!!
        // The app's own pager is refused, so the error view shows before the test supplies any
        // pages.
        runUntil { binding.errorView.root.visibility == View.VISIBLE }
        assertEquals(home.getString(R.string.load_failed), binding.errorView.errorText.text.toString())

        // As NotificationViewModel.fetchNotifications builds its pager.
        val params = hashMapOf<String, Any>("userId" to userId)
        val pages = Pager(PagingConfig(pageSize = 20, prefetchDistance = 5, enablePlaceholders = false, initialLoadSize = 20)) {
            BehindTheCheck(CommonPagingSource("getUserNotificationsEstablished", params))
        }.flow.first()
        @Suppress("UNCHECKED_CAST")
        notifications.getViewModel().store.dispatch(NotificationEvent.OnNotificationResponse(pages as PagingData<Notification>))
        val list: RecyclerView = binding.recyclerView
        // Waits for the whole first page of 20.
        runUntil { list.adapter!!.itemCount >= 20 }
        // The second page fails at first: the list's foot shows the failure and Retry, which loads it.
        params["userId"] = "nobody"
        // Index 19 lies within prefetchDistance 5 of the end of 20 items, so scrolling there asks
        // for the next page.
        list.scrollToPosition(19)
        val retry = { list.findViewById<View>(R.id.load_state_retry) }
        runUntil { retry()?.isShown == true }
        assertTrue(list.findViewById<View>(R.id.load_state_error_message).isShown)
        params["userId"] = userId
        retry().performClick()
        // After Retry the second page adds 5, giving 25.
        runUntil { list.adapter!!.itemCount == 25 }
        // A full run of 50 rounds gives any further load time to happen; the next assert then
        // shows that none added items.
        runUntil()
        assertEquals(25, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        // Three requests: the first page, the failed second page and the retried second page.
        assertEquals(3, server.requests.count { it == "getUserNotificationsEstablished" })

        assertTrue(SessionPrefs.isNotificationOn())
        // The toggle flips the stored notification flag at once, with no server call.
        binding.content.toggleSetting.performClick()
        assertFalse(SessionPrefs.isNotificationOn())
    }

    @Test
    fun contactUsRefusesAnInvalidMessageAndSendsAValidOne() = runBlocking {
        openSettings(cycleAds = true)
        clickRow(R.string.k)
        val contact = screen<ContactUsFragment>()
        val binding = contact.getBinding()!!
        binding.nameEditText.setText("Bob")
        binding.messageEditText.setText("hi")
        binding.btnSend.performClick()
        // "hi" is refused with the R.string.z0 toast before anything is sent; the longer message
        // below is accepted.
        assertEquals(home.getString(R.string.z0), ShadowToast.getTextOfLatestToast())

        binding.messageEditText.setText("I like the game.")
        binding.btnSend.performClick()
        runUntil { contact.getViewModel().failed() }
        val body = hashMapOf<String, Any?>("userId" to userId, "name" to "Bob", "message" to "I like the game.")
        FeedbackResponseCollector(contact.getViewModel()).emit(api.sendFeedback(body).body())
        runUntil { dialogShows(home.getString(R.string.H0)) }
        assertTrue(dialogShows(home.getString(R.string.H0)))
        assertTrue("sendMessageEstablished" in server.requests)
    }

    @Test
    fun theNegativeRatingOpensFeedbackWhichSends() = runBlocking {
        openHome()
        // Both are set before the rating dialog is asked for; the test expects a BottomSheetRate
        // to have been added afterwards.
        SessionPrefs.setFirstLogin(false)
        Controller.isAdsAllowed = false
        home.showAppRatingDialog()
        runUntil { true }
        val rate = home.supportFragmentManager.fragments.filterIsInstance<BottomSheetRate>().single()
        rate.binding.negativeFeedbackImageView.performClick()
        runUntil { true }
        val feedback = home.supportFragmentManager.fragments.filterIsInstance<BottomSheetFeedback>().single()
        feedback.binding.messageInput.setText("Fewer ads, please.")
        feedback.binding.submitButton.performClick()
        // ViewModelProvider scoped to the sheet returns the same UserViewModel the sheet submitted
        // through.
        val viewModel = ViewModelProvider(feedback)[UserViewModel::class.java]
        runUntil { viewModel.failed() }

        // The name comes from the stored user, so it matches what the sheet sent.
        val body = hashMapOf<String, Any?>("userId" to userId, "name" to SessionPrefs.getUser()?.name, "message" to "Fewer ads, please.")
        FeedbackResponseCollector(viewModel).emit(api.sendFeedback(body).body())
        runUntil { dialogShows(home.getString(R.string.q0)) }
        assertTrue(dialogShows(home.getString(R.string.q0)))
        assertTrue(SessionPrefs.isFeedbackShown())
    }

    @Test
    fun deleteFailureShowsTheErrorAndSuccessClearsTheStoredUser() = runBlocking {
        val settings = openSettings()
        clickRow(R.string.o)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val viewModel = settings.getViewModel()
        // Waits for both the error state and the dialog showing that state's message, since the
        // dialog can follow the state.
        runUntil { viewModel.failed() && dialogShows(viewModel.store.value.errorMessage) }
        assertTrue(dialogShows(viewModel.store.value.errorMessage))

        // An unknown id makes the server answer with an error, whose message the collector shows.
        DeleteUserAccountCollector(viewModel).emit(api.deleteUser(hashMapOf("userId" to "nobody")).body())
        runUntil { dialogShows("There is no such user.") }
        assertTrue(dialogShows("There is no such user."))

        DeleteUserAccountCollector(viewModel).emit(api.deleteUser(hashMapOf("userId" to userId)).body())
        runUntil { dialogShows("Your account has been deleted.") }
        assertTrue(dialogShows("Your account has been deleted."))
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Cleared as in setUp, so the assertNull reads what is stored and not an object left in
        // memory.
        SessionPrefs.currentUser = null
        assertNull(SessionPrefs.getUser())
        assertTrue(home.isFinishing)
    }

    @Test
    fun logOutLeavesNoStoredUserAndStartsAgain() {
        openSettings(cycleAds = true)
        clickRow(R.string.K)
        // The user is checked right after the click, so logging out clears it before any later
        // round.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertNull(SessionPrefs.getUser())
        assertEquals(LandingActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun choosingEspanolFromSettingsReloadsTheRowsInSpanish() {
        // openHome is not used here, so the user keeps the isOnProduction value it was registered
        // with; the controller is kept so the activity can be read again later.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        home.navigateToSettings()
        runUntil { true }
        clickRow(R.string.N)
        val picker = home.supportFragmentManager.fragments.filterIsInstance<BottomSheetLanguage>().single()
        // The language at list position 1 is tapped; the assertions below expect Español.
        picker.binding.rvLanguages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        picker.binding.confirmButton.performClick()
        runUntil { true }
        // Read again after the language change, so screen() reads the activity that the controller
        // returns now.
        home = controller.get()
        val rows = (screen<SettingsFragment>().getBinding()!!.rvSettings.adapter as SettingsAdapter).currentList.map { it.name }
        // Seven rows for this user, in order, all in Spanish after the reload.
        assertEquals(listOf("Mostrar mis estadísticas", "Iniciar sesión", "Editar perfil", "Política de privacidad",
            "Términos y condiciones", "Idioma", "Eliminar cuenta"), rows)
        assertEquals(Language("Español", "es"), LanguageManager.language)
    }
}
