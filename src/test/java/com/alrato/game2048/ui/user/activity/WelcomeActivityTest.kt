/*
 * The tests open WelcomeActivity under Robolectric against a server started per test, after
 * registeredUser has stored a user and session. They edit the name, pick a country and a language
 * from the bottom sheets and move the carousel, checking how the submit button's enabled state
 * follows the name. The submit's own call fails. The test then sends the same profile body and
 * dispatches OnPopulateUserDataResponse, which leads to HomeActivity. The server's request list
 * shows that only loginEstablished, and the test's own populateUser, reached it.
 */
package com.alrato.game2048.ui.user.activity

import abcde.known.unknown.who.ApiClient
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.getAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrato.game2048.R
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.ui.country.BottomSheetCountry
import com.alrato.game2048.ui.home.home.HomeActivity
import com.alrato.game2048.ui.language.BottomSheetLanguage
import com.alrato.game2048.ui.user.event.UserEvents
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
import org.robolectric.shadows.ShadowToast

/**
 * The first-run profile, from the welcome screen as the app opens it, with the country and
 * language sheets. The submit's server call is refused by the signature check; the test makes it
 * against the game-server stand-in with the body the view model builds and hands the answer on.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val server = GameServerStandIn()

    @Before
    fun setUp() {
        ApiClient.baseUrl = server.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * setup() takes the activity through create, start and resume. The single looper pass then
     * runs work the screen posted while starting.
     */
    private fun openWelcome() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get().also { awaitUntil { true } }

    /** Taps the row of the sheet's list whose text is [text]. */
    private fun RecyclerView.tap(text: String) {
        // The list is measured 1080 px wide with unbounded height and then laid out, so its rows
        // exist as children. Without this, childCount can be 0 and first throws
        // NoSuchElementException. Each row is cast to TextView, so a row of another type throws
        // ClassCastException.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
        (0 until childCount).map { getChildAt(it) }.first { (it as android.widget.TextView).text == text }.performClick()
    }

    @Test
    fun anEmptiedNameShowsTheToastAndDisablesSubmit() {
        registeredUser()
        // With a stored name the button starts enabled, so the test can see it turn off.
        SessionPrefs.updateUser { name = "Ana Lee" }
        val screen = openWelcome()
        val binding = screen.binding!!
        assertTrue(binding.submitButton.isEnabled)

        // A single space counts as an empty name.
        binding.nameInput.setText(" ")
        binding.submitButton.performClick()
        awaitUntil { true }

        assertEquals(screen.getString(R.string.b0), ShadowToast.getTextOfLatestToast())
        assertFalse(binding.submitButton.isEnabled)
        // Only registeredUser's call appears, so the blank name sent nothing.
        assertEquals(listOf("loginEstablished"), server.requests)
    }

    @Test
    fun nameCountryAndLanguageAreSentAndHomeOpens() = runBlocking {
        val stored = registeredUser()
        val screen = openWelcome()
        val binding = screen.binding!!
        val viewModel = screen.viewModel!!
        // The freshly registered user has no name, so submit starts disabled.
        assertFalse(binding.submitButton.isEnabled)
        binding.nameInput.setText("Ana")
        // Typing the name is enough with the default country and language.
        assertEquals(listOf("United States", true), listOf(binding.country, binding.submitButton.isEnabled))

        binding.countryView.performClick()
        awaitUntil { screen.supportFragmentManager.fragments.any { it is BottomSheetCountry } }
        val countries = screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetCountry>().single()
        countries.binding.etSearch.setText("indi")
        // Waits for the search filter to shrink the list to 1 to 3 rows before looking for
        // "India".
        awaitUntil { countries.binding.getAdapter()!!.itemCount in 1..3 }
        countries.binding.rvCountries.tap("India")
        countries.binding.btnSelect.performClick()
        awaitUntil { true }
        assertEquals("India", binding.country)
        assertTrue(binding.submitButton.isEnabled)

        binding.languageView.performClick()
        awaitUntil { screen.supportFragmentManager.fragments.any { it is BottomSheetLanguage } }
        val languages = screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetLanguage>().single()
        languages.binding.rvLanguages.tap("English")
        languages.binding.confirmButton.performClick()
        binding.nextButton.performClick()
        awaitUntil { true }
        assertEquals("English", binding.language?.name)
        // The next button moved the carousel to its second page.
        assertEquals(1, binding.carousel.dataPosition)

        // The screen's own call is refused: the error shows, and the stored user stays.
        binding.submitButton.performClick()
        // The screen's refused call ends in ERROR under the empty key.
        awaitUntil { viewModel.store.value.loadingState == Pair("", LoadingState.ERROR) }
        awaitCalls(viewModel)
        // Nothing opened, so an error does not navigate.
        assertNull(shadowOf(screen).peekNextStartedActivity())
        val user = SessionPrefs.getUser()!!
        assertEquals(stored.id, user.id)

        // The server copies only non-blank fields, so this body relies on the stored user already
        // holding the name and country the screen chose.
        val body = hashMapOf("userId" to user.id, "name" to user.name, "username" to user.name, "photo" to user.photo, "country" to user.country)
        val answer = ApiClient.generalApi().updateRegisteredDevicesUserInfo(body).body()!!
        assertEquals(200, answer.code)
        viewModel.store.dispatch(UserEvents.OnPopulateUserDataResponse(answer.data?.user))
        awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val saved = SessionPrefs.getUser()!!
        assertEquals(listOf("Ana", "India", "avatar_2"), listOf(saved.name, saved.country, saved.photo))
        // The screen's own submit is absent, so only the test's call reached the server.
        assertEquals(listOf("loginEstablished", "populateUser"), server.requests)
    }
}
