/*
 * The tests open SocialLoginActivity under Robolectric and point ApiClient at a fresh
 * GameServerStandIn before each test. Each test first registers the device through registeredUser,
 * so a stored user and session exist before the screen starts. It then drives the screen's views.
 * Where the screen's own call fails, the test waits for the ERROR loading state, makes the same
 * request through ApiClient.generalApi() and passes the answer on itself. The server's request
 * list then shows which calls actually reached it.
 */
package com.alrato.game2048.ui.user.activity

import abcde.known.unknown.who.ApiClient
import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.SessionPrefs
import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import com.alrato.game2048.R
import com.alrato.game2048.manager.AuthManager
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.viewmodel.HiddenLoginCollector
import com.alrato.game2048.ui.user.viewmodel.SocialLoginCollector
import kotlinx.coroutines.runBlocking
import localsignin.LocalSignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Sign in with Google and the hidden login, from the sign-in screen as the app opens it. The
 * screen's own server calls are refused by the signature check; the tests make them against the
 * game-server stand-in with the bodies the view model builds and hand the answers on as its
 * collectors do.
 */
@RunWith(RobolectricTestRunner::class)
class SocialLoginActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server with empty
     * in-memory state.
     */
    private val server = GameServerStandIn()
    /**
     * A getter, so generalApi() is called only when used, after setUp has set ApiClient.baseUrl.
     */
    private val api get() = ApiClient.generalApi()
    /**
     * The later assertions expect "google-7" as externalUserID, the e-mail, "Ana Lee" as name and
     * photoUrl as photo of the signed-in user.
     */
    private val account = LocalSignIn.Account("google-7", "ana@example.com", "Ana Lee", "https://example.com/ana.png")

    @Before
    fun setUp() {
        // The server listens on any free port, so the URL is known only after start and must be
        // set before registeredUser's first call.
        ApiClient.baseUrl = server.start()
        LocalSignIn.setAccount(account)
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the account leaves no chooser answer behind in the shared LocalSignIn state.
        LocalSignIn.setAccount(null)
    }

    /**
     * Runs the Google path end to end: the chooser result, the refused login, the same login made
     * by hand, the profile update, and the event that opens WelcomeActivity.
     */
    @Test
    fun signInWithTheBoxTickedOpensWelcomeWithTheAccountStored() = runBlocking {
        val stored = registeredUser()
        val screen = Robolectric.buildActivity(SocialLoginActivity::class.java).setup().get()
        val viewModel = screen.viewModel!!
        var google: User? = null
        // The listener records the Google user, and data that is not a User gives null. It then
        // forwards every result to the screen, so the screen still reacts as it would without the
        // wrapper.
        AuthManager.setAuthListener(object : AuthManager.AuthListener {
            override fun onAuthResult(type: Int, loginMode: String?, data: Any?) {
                google = data as? User
                screen.onAuthResult(type, loginMode, data)
            }
        })

        screen.binding!!.termsCheckBox.isChecked = true
        screen.binding!!.loginButton.performClick()
        awaitUntil { shadowOf(screen).lastIntentSenderRequest != null }
        // The account chooser answers with the intent that holds the chosen account's ID token.
        val request = shadowOf(screen).lastIntentSenderRequest
        val chooser = shadowOf(screen).nextStartedActivity
        // Hands the chooser's intent back under the request's own code, as if the account had been
        // picked.
        screen.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, chooser)
        awaitUntil { viewModel.store.value.loadingState == Pair("", LoadingState.ERROR) }
        assertEquals("Ana Lee", google!!.name)

        // forceAssociate true lets the server hand back an account already linked to this Google
        // ID instead of answering 409.
        val login = api.socialLogin(
            hashMapOf(
                "userId" to stored.id, "externalId" to google!!.externalUserID, "deviceId" to FeatureFlags.getDeviceId(),
                "externalValidationToken" to google!!.externalAuthToken, "forceAssociate" to true,
                "isGoogleLogin" to true, "audience" to AuthManager.WEB_CLIENT_ID
            )
        ).body()!!
        // The server's message becomes the failure text if the code is not 200.
        assertEquals(login.message, 200, login.code)
        SocialLoginCollector(viewModel, google!!, stored).emit(login)
        // Waits for the work the collector starts before reading the stored user.
        awaitCalls(viewModel)
        val signedIn = SessionPrefs.getUser()!!
        val info = api.updateRegisteredDevicesUserInfo(
            hashMapOf("userId" to signedIn.id, "name" to google!!.name, "username" to google!!.name, "photo" to google!!.photo)
        ).body()!!
        assertEquals(200, info.code)
        viewModel.store.dispatch(UserEvents.OnGoogleLoginSuccess(stored))
        // peek leaves the intent in place, so the next line's nextStartedActivity can still take
        // it.
        awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(WelcomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val user = SessionPrefs.getUser()!!
        // The stored id is unchanged because the server links the Google identity to the calling
        // user, not to a new account.
        assertEquals(listOf(stored.id, "Ana Lee", "ana@example.com", "google-7", account.photoUrl),
            listOf(user.id, user.name, user.email, user.externalUserID, user.photo))
        assertEquals("Ana Lee", info.data?.user?.name)
    }

    /**
     * awaitUntil { true } only idles the main looper once, so the toast is shown before it is
     * read.
     */
    @Test
    fun withoutTheBoxTickedItAsksForTheTermsAndTheirLinksOpen() {
        registeredUser()
        val screen = Robolectric.buildActivity(SocialLoginActivity::class.java).setup().get()

        screen.binding!!.loginButton.performClick()
        awaitUntil { true }
        assertEquals(screen.getString(R.string.Y), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).lastIntentSenderRequest)
        // No sign-in began, so the state is still PROCESSING rather than ERROR.
        assertEquals(LoadingState.PROCESSING, screen.viewModel!!.store.value.loadingState.second)

        val terms = screen.binding!!.termsText
        (terms.text as Spanned).getSpans(0, terms.length(), ClickableSpan::class.java).first().onClick(terms)
        assertEquals(SessionPrefs.getUserConfig()?.termsAndConditionUrl, shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun signInLetsGoOfAClosedScreen() {
        registeredUser()
        Robolectric.buildActivity(SocialLoginActivity::class.java).setup().pause().stop().destroy()
        // AuthManager's private field is read by reflection. It must be null once the activity is
        // destroyed.
        assertNull(AuthManager::class.java.getDeclaredField("activity").apply { isAccessible = true }.get(AuthManager))
    }

    @Test
    fun thirdHiddenTapLogsInAndOpensWelcome() = runBlocking {
        val stored = registeredUser()
        val screen = Robolectric.buildActivity(SocialLoginActivity::class.java).setup().get()
        val viewModel = screen.viewModel!!

        repeat(2) { screen.binding!!.hiddenLoginButton.performClick() }
        awaitCalls(viewModel)
        // Two taps leave the loading key empty; only the third tap starts the refused call.
        assertEquals("", viewModel.store.value.loadingState.first)
        screen.binding!!.hiddenLoginButton.performClick()
        awaitUntil { viewModel.store.value.loadingState == Pair("", LoadingState.ERROR) }
        awaitCalls(viewModel)

        val answer = api.hiddenLogin(hashMapOf("userId" to stored.id, "packageName" to "com.alrato.game2048")).body()!!
        HiddenLoginCollector(false, {}, viewModel).emit(answer)
        awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(WelcomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // Only the test's own calls appear, so none of the screen's calls reached the server.
        assertEquals(listOf("loginEstablished", "hideLogin"), server.requests)
    }
}
