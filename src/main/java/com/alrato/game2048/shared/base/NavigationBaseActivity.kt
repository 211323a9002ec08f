/*
 * Adds shared navigation to the activity base: starting other activities, opening links from the
 * stored user config, showing bottom-sheet pickers and dialogs, and moving the navigation host to
 * its destinations. The rating flow runs from onNotificationsAllowed to showAppRatingDialog. That
 * method consults shouldShowRatingDialog and then shows the rate sheet, whose choice leads to the
 * store or to the feedback and thank-you sheets. State is shared through SessionPrefs (rating
 * count, feedback and first-login flags) and Controller.isAdsAllowed. Sheets appear only while
 * canShowFragment() holds and the activity is resumed; otherwise the call does nothing.
 */
package com.alrato.game2048.shared.base

import abcde.known.unknown.who.AppUpdateChecker
import abcde.known.unknown.who.ExternalLinks
import abcde.known.unknown.who.HomeNavDirections
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.SettingsNavDirections
import abcde.known.unknown.who.ViewIntent
import abcde.known.unknown.who.ViewState
import abcde.known.unknown.who.canShowFragment
import abcde.known.unknown.who.navigateSafely

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater

import androidx.activity.result.ActivityResult
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.alrato.game2048.R
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.extension.showMessageDialog
import com.alrato.game2048.shared.model.Language
import com.alrato.game2048.ui.country.BottomSheetCountry
import com.alrato.game2048.ui.game.GameActivity
import com.alrato.game2048.ui.home.home.HomeActivity
import com.alrato.game2048.ui.language.BottomSheetLanguage
import com.alrato.game2048.ui.rate.BottomSheetFeedback
import com.alrato.game2048.ui.rate.BottomSheetRate
import com.alrato.game2048.ui.user.activity.LandingActivity
import com.alrato.game2048.ui.user.activity.SocialLoginActivity
import com.alrato.game2048.ui.user.activity.WelcomeActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class NavigationBaseActivity<VDB : ViewDataBinding,
        INTENT : ViewIntent,
        STATE : ViewState,
        VM : AdvanceBaseViewModel<INTENT, STATE>>(inflater: (LayoutInflater) -> VDB, viewModelClass: Class<VM>) : AdvancedBaseActivity<VDB, INTENT, STATE, VM>(inflater, viewModelClass) {

    companion object

    /**
     * Does nothing when no user config is stored or its terms URL is null or empty.
     */
    fun openTermsAndConditions(){

        SessionPrefs.getUserConfig()?.let {
            val url = it.termsAndConditionUrl
            if (url.isNullOrEmpty() == false){
                ExternalLinks.openUrl(this, url)
            }
        }
    }

    fun openWelcomeActivity(){

        val i = Intent(this, WelcomeActivity::class.java)
        startActivity(i)
        // finish() removes this screen, so Back from the welcome screen does not return here.
        finish()

    }

    fun showCountryPicker(selectedCode: String?, callback: (String) -> Unit) {
        // When a sheet cannot be shown, the call returns without ever invoking callback.
        if (canShowFragment().not() || isResumed.not()) return

        val picker = BottomSheetCountry.newInstance(selectedCode, { callback(it) })
        picker.show(supportFragmentManager)
    }

    fun showLanguagePicker(selectedLanguage: Language?, callback: (Language) -> Unit) {
        if (canShowFragment().not() || isResumed.not()) return

        // A null choice from the sheet is dropped, so callback only receives a non-null Language.
        val picker = BottomSheetLanguage.newInstance(selectedLanguage, { lang: Language? -> if (lang != null) callback(lang) })
        picker.show(supportFragmentManager)
    }

    open fun onNavigationSetup() = Unit

    /** A new language: the libraries follow it and the screen is made again in it. */
    fun reloadLanguage() {
        AppUpdateChecker.refreshLibraries()
        recreate()
    }

    override fun onNotificationsAllowed() {
        super.onNotificationsAllowed()

        // Rating is only considered when the floating service is not running, the overlay session
        // is STOPPED, cycle ads are visible and the stored user has showCycleAds set to false.
        // With no stored user, null == false is false, so nothing happens.
        if (AdvanceBaseFloatingViewService.isRunning().not()){
            if (SessionPrefs.getOverlaySessionState() == OverlaySessionState.STOPPED){
                if (SessionPrefs.isCycleAdsVisible()){
                    if (SessionPrefs.getUser()?.showCycleAds == false){
                        lifecycleScope.launch {
                            delay(200)
                            // The count is raised before showAppRatingDialog checks it, so the
                            // modulo test sees the new value; if the test passes,
                            // showAppRatingDialog raises it once more.
                            SessionPrefs.setRatingPresentationCount(SessionPrefs.getRatingPresentationCount() + 1)
                            showAppRatingDialog()
                        }
                    }
                }
            }
        }

    }

    // The rating dialog is offered every N sessions (5 when no user is stored).
    fun shouldShowRatingDialog(): Boolean {
        // The last term holds when the count is 0 or a multiple of N: with N = 5, counts 0, 5 and
        // 10 pass while 7 fails. Once isAdsAllowed is true or feedback has been shown, the result
        // is false.
        return SessionPrefs.isFeedbackShown().not() && SessionPrefs.isFirstLogin().not() && Controller.isAdsAllowed.not() && !(SessionPrefs.getRatingPresentationCount() != 0L && SessionPrefs.getRatingPresentationCount() % (SessionPrefs.getUser()?.ratingDialogSessionsCount ?: 5L) != 0L)
    }

    /**
     * Each navigate method uses the NavController hosted in view R.id.O; findNavController throws
     * IllegalStateException if that view has none.
     */
    fun navigateToProfile() : Unit = findNavController(R.id.O).navigateSafely(SettingsNavDirections.toProfile())

    fun navigateToOffers() : Unit = findNavController(R.id.O).navigateSafely(HomeNavDirections.toOffers())

    fun navigateToInviteFriends() : Unit = findNavController(R.id.O).navigateSafely(HomeNavDirections.toInviteFriends())

    fun navigateToSettings() : Unit = findNavController(R.id.O).navigateSafely(HomeNavDirections.toSettings())

    fun navigateToWithdraw() : Unit = findNavController(R.id.O).navigateSafely(HomeNavDirections.toWithdraw())

    fun navigateToContactUs() : Unit = findNavController(R.id.O).navigateSafely(SettingsNavDirections.toContactUs())

    fun navigateToNotifications() : Unit = findNavController(R.id.O).navigateSafely(HomeNavDirections.toNotifications())

    fun showAppRatingDialog() {
        // Both branches set Controller.isAdsAllowed to true, so while it stays true later calls
        // take the else branch. That branch also clears the first-login flag.
        if (shouldShowRatingDialog()) {
            SessionPrefs.setRatingPresentationCount(SessionPrefs.getRatingPresentationCount() + 1)
            Controller.isAdsAllowed = true
        } else {
            Controller.isAdsAllowed = true
            SessionPrefs.setFirstLogin(false)
            return
        }

        // The count has already been raised even if the sheet is skipped here.
        if (canShowFragment().not() || isResumed.not()) return

        val dialog = BottomSheetRate.create(dialogButtonClick = { action: Int ->
            when (action) {
                // Action 1 marks feedback as shown, which blocks further rating prompts, before
                // opening the store. Action 2 leads to the feedback sheet, and other values do
                // nothing.
                1 -> {
                    SessionPrefs.setFeedbackShown(true)
                    ExternalLinks.openStore(this)
                }

                2 -> {
                    openFeedbackDialog()
                }

                else -> Unit
            }
        })
        dialog.show(supportFragmentManager)
    }

    fun openFeedbackDialog() {
        lifecycleScope.launch {
            delay(10)
            // The check runs after the delay, so it reflects the activity's state when the sheet
            // would appear.
            if (canShowFragment().not() || isResumed.not()) return@launch

            val dialog = BottomSheetFeedback.newInstance(listener = { didFeedback: Boolean ->
                if (didFeedback) {
                    openFeedbackThankYouDialog()
                }
            })
            dialog.show(supportFragmentManager)
        }
    }

    fun openFeedbackThankYouDialog() {
        lifecycleScope.launch {
            delay(10)
            // Setting this flag makes shouldShowRatingDialog return false from now on.
            SessionPrefs.setFeedbackShown(true)

            showMessageDialog(
                title = getString(R.string.q0),
                positiveButtonText = getString(R.string.r0),
                negativeButtonText = R.string.h,
                onButtonClick = { _: DialogInterface -> }
            )
        }
    }

    fun launchGameForResult(callback: (Boolean) -> Unit) {
        val intent = Intent(this, GameActivity::class.java)
        // The callback gets true whatever result GameActivity returns. If overlayLauncher is null,
        // the game is not started and callback is never called.
        overlayLauncher?.launchWithCallback(intent) { _: ActivityResult ->
            callback(true)
        }
    }

    fun openHomeActivity(type : Int = 0){
        // Type 7 returns to the previous screen instead of restarting home.
        if (type == 7){
            onBackPressedDispatcher.onBackPressed()
            return
        }
        val i = Intent(this, HomeActivity::class.java)
        // Other types, 0 by default, reach HomeActivity under "intent_type"; finishAffinity()
        // closes this activity and those below it with the same affinity.
        i.putExtra("intent_type", type)
        startActivity(i)
        finishAffinity()
    }

    fun openSocialLoginActivity(){
        val i = Intent(this, SocialLoginActivity::class.java)
        startActivity(i)
        finish()
    }

    fun openPrivacyPolicy(){
        SessionPrefs.getUserConfig()?.let {
            val url = it.privacyPolicyUrl
            if (url.isNullOrEmpty() == false){
                ExternalLinks.openUrl(this, url)
            }
        }
    }

    fun openLandingActivity(){

        val intent = Intent(this, LandingActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts LandingActivity in a cleared task, so no earlier screen
        // stays on the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)

        finishAffinity()

    }

}
