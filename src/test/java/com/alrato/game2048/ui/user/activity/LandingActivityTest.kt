package com.alrato.game2048.ui.user.activity

import abcde.known.unknown.who.ApiClient
import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.SdkManager
import abcde.known.unknown.who.SessionPrefs
import android.app.Activity
import android.os.Looper
import android.view.View
import com.alrato.game2048.JobTestSupport.texts
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.ui.home.home.HomeActivity
import com.alrato.game2048.ui.user.BottomSheetAccountTransfer
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.viewmodel.RegisterDeviceCollector
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Behind the signature check: the app config and the device's session come from the game-server
 * stand-in through the Retrofit service, and are handed to the landing screen's UserViewModel as
 * its collectors (VersionCheck, RegisterDeviceCollector) do. The screen then routes by the stored
 * user, or prompts for an update.
 */
@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {

    private var server = GameServerStandIn()
    private val api get() = ApiClient.generalApi()

    @Before
    fun setUp() {
        SessionPrefs.currentUser = null
        SdkManager.pendingReferral = null
        SdkManager.clearReferral()
    }

    @After
    fun tearDown() = server.stop()

    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Starts the landing screen, hands it the server's app config and then the device's session,
     * with firstLogin stored and country (when given) and cycle ads set on the server first;
     * returns the screen it opens.
     */
    private fun routeOf(firstLogin: Boolean, country: String? = null, cycleAds: Boolean = false): String? = runBlocking {
        ApiClient.baseUrl = server.start()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val viewModel = landing.viewModel!!
        SessionPrefs.setFirstLogin(firstLogin)

        val device = hashMapOf<String, Any?>("deviceId" to FeatureFlags.getDeviceId(), "deviceType" to "Android")
        val userId = api.registerDevice(device).body()?.data?.user?.id
        if (country != null) api.updateUserProfile(hashMapOf("userId" to userId, "country" to country))
        server.setShowCycleAds(userId!!, cycleAds)
        val config = api.versionCheck(hashMapOf("version" to "6.0", "userId" to userId)).body()!!
        SessionPrefs.setAppConfig(config.data)
        viewModel.store.dispatch(UserEvents.OnAppConfigAvailable(config.data))
        idle(0)
        RegisterDeviceCollector(false, viewModel).emit(api.registerDevice(device).body())
        idle()
        shadowOf(landing).nextStartedActivity?.component?.className
    }

    @Test
    fun firstTimeUserWithoutSocialLoginGoesToSocialLogin() {
        assertEquals(SocialLoginActivity::class.java.name, routeOf(firstLogin = true))
    }

    @Test
    fun firstTimeUserWithCycleAdsGoesHome() {
        assertEquals(HomeActivity::class.java.name, routeOf(firstLogin = true, cycleAds = true))
    }

    @Test
    fun userWithACountryGoesHome() {
        assertEquals(HomeActivity::class.java.name, routeOf(firstLogin = false, country = "India"))
    }

    @Test
    fun userWithoutACountryGoesToWelcome() {
        assertEquals(WelcomeActivity::class.java.name, routeOf(firstLogin = false))
    }

    /** Starts the landing screen against [stand] and hands it the server's app config. */
    private fun withAppConfigOf(stand: GameServerStandIn): LandingActivity = runBlocking {
        server = stand
        ApiClient.baseUrl = server.start()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val config = api.versionCheck(hashMapOf("version" to "6.0")).body()!!
        SessionPrefs.setAppConfig(config.data)
        landing.viewModel!!.store.dispatch(UserEvents.OnAppConfigAvailable(config.data))
        idle()
        landing
    }

    @Test
    fun forcedUpdateShowsTheUpdateDialog() {
        val landing = withAppConfigOf(GameServerStandIn(latestVersion = "6.1", minimumVersion = "6.1"))

        // The screen's own start-up request is refused by the signature check, so its security
        // alert may be among the dialogs too.
        val shown = ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView) to it.isShowing }
        assertTrue(shown.toString(), shown.any { (texts, showing) -> showing && texts.containsAll(listOf("Update required", "Update")) })
        assertEquals(null, shadowOf(landing).nextStartedActivity)
    }

    @Test
    fun accountTransferSheetOpensTheNewApp() {
        val landing = withAppConfigOf(GameServerStandIn(transferUrl = "https://example.com/new-app"))
        val sheet = landing.supportFragmentManager.fragments.filterIsInstance<BottomSheetAccountTransfer>().single()
        sheet.binding.btnUpdate.performClick()
        assertEquals("https://example.com/new-app", shadowOf(landing).nextStartedActivity?.dataString)
    }
}
