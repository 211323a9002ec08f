/*
 * Moves the user from the landing screen to the next screen once app configuration, login and
 * referral results arrive. Loading states rendered from UserViewModel and events collected from
 * SdkManager.referralFlow both end in startApp, which picks home, social login or welcome from the
 * user stored in SessionPrefs. initViews asks for the app config; when "checkVersionEstablished"
 * completes, checkAppConfig shows a transfer sheet or update dialog, or lets the flow continue.
 * Both paths read and write SessionPrefs and SdkManager.pendingReferral. The referral observer
 * starts in onCreate, before onStart passes the intent to SdkManager.
 */
package com.alrato.game2048.ui.user.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.velvera.invitefriends.shared.model.ReferralLibReferralParamState
import com.velvera.invitefriends.shared.model.ReferralLibReferralParamType
import com.google.gson.Gson
import com.alrato.game2048.R
import abcde.known.unknown.who.ActivityLandingBinding
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.base.NavigationBaseActivity
import com.alrato.game2048.shared.base.key
import com.alrato.game2048.shared.base.state
import com.alrato.game2048.shared.extension.restartApp
import com.alrato.game2048.shared.extension.showAlertDialog
import com.alrato.game2048.shared.model.AppUpdateConfig
import com.alrato.game2048.shared.model.Params
import com.alrato.game2048.ui.user.BottomSheetAccountTransfer
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.state.UserState
import com.alrato.game2048.ui.user.viewmodel.UserViewModel
import abcde.known.unknown.who.AnalyticsManager
import abcde.known.unknown.who.ExternalLinks
import abcde.known.unknown.who.FcmHelper
import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.OverlayStateParser
import abcde.known.unknown.who.SdkManager
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.setInvisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The base class is given the binding inflater and the view model class, and it calls render with
 * each new UserState.
 */
class LandingActivity :
    NavigationBaseActivity<ActivityLandingBinding, UserEvents, UserState, UserViewModel>(
        ActivityLandingBinding::inflate,
        UserViewModel::class.java
    ) {
    /**
     * collectLatest cancels work on an older event when a newer one arrives. If referralFlow is
     * null, nothing is collected and the coroutine ends at once. Every handled branch ends by
     * calling clearReferral.
     */
    private fun observeReferralCallbacks() {
        lifecycleScope.launch {
            SdkManager.referralFlow?.collectLatest { event ->
                when (event) {
                    is ReferralLibReferralParamState.b -> {
                        val param = event.a()
                        val isInitialized = event.b()

                        // On the first such event the first-login flag is still false, so it is
                        // set and the config is requested again, and "loginEstablished" later
                        // starts the app. On later events the app starts directly. In any other
                        // case the app starts only when no referral is pending; otherwise this
                        // branch waits for a later event.
                        if (isInitialized && param == ReferralLibReferralParamType.SET_REFERRAL_AND_PAIR) {
                            if (!SessionPrefs.isFirstLogin())   {
                                SessionPrefs.setFirstLogin(true)
                                viewModel?.store?.dispatch(UserEvents.RequestAppConfig)
                            } else {startApp()}
                        } else if (SdkManager.pendingReferral == null) {
                            startApp()
                        }
                        SdkManager.clearReferral()
                    }
                    is ReferralLibReferralParamState.c -> {
                        // Only a parsed requiredReLogin of true restarts the app. False or a
                        // missing value does nothing here.
                        val params = Gson().fromJson(event.a(), Params::class.java)
                        if(params.requiredReLogin == true){ this@LandingActivity.restartApp()}
                        SdkManager.clearReferral()
                    }
                    is ReferralLibReferralParamState.d -> {
                        // apply runs only on a stored user and copies id and showCycleAds onto it.
                        // With no stored user, null is passed to setUser.
                        event.a()?.let {
                            val user = SessionPrefs.getUser()?.apply {
                                id = it.id
                                showCycleAds = it.shouldShowCycleAds
                            }
                            SessionPrefs.setUser(user)
                        }
                        // The pending referral is cleared before startApp, so a later
                        // "loginEstablished" check treats the referral as handled.
                        SdkManager.pendingReferral = null
                        startApp()
                        SdkManager.clearReferral()
                    }
                }
            }
        }
    }

    override fun render(state: UserState) {
        lifecycleScope.launch {
            val loadingState = state.loadingState
            when (loadingState.state) {

                AdvanceBaseViewModel.LoadingState.PROCESSING -> {
                    val tag = loadingState.key
                    // Only the version check shows the progress indicator. Other PROCESSING keys
                    // leave it as it is.
                    if (tag == "checkVersionEstablished") {
                        setProgressIndicator(true)
                    }
                }

                AdvanceBaseViewModel.LoadingState.COMPLETED -> {
                    when (loadingState.key) {

                        "loginEstablished" -> {
                            // On a first login with no pending referral the app starts here.
                            // Otherwise the stored id is registered with the SDK, and this branch
                            // does not navigate, so navigation waits for the referral events.
                            if (SessionPrefs.isFirstLogin() && SdkManager.pendingReferral == null) {
                                setProgressIndicator(false)
                                startApp()
                            } else {
                                SdkManager.registerWithId(
                                    SessionPrefs.getUser()?.id,
                                    "com.alrato.game2048",
                                    FeatureFlags.currentFlag()
                                )
                            }
                        }

                        "checkVersionEstablished" -> {
                            checkAppConfig()
                        }
                    }
                }

                AdvanceBaseViewModel.LoadingState.ERROR -> {
                    // While the overlay session is RUNNING the app restarts without asking.
                    // Otherwise a non-cancelable dialog offers a restart or closing every activity
                    // in the task.
                    if (SessionPrefs.getOverlaySessionState() == OverlaySessionState.RUNNING) {
                        this@LandingActivity.restartApp()
                    } else {
                        this@LandingActivity.showAlertDialog(
                            title = this@LandingActivity.getString(R.string.error_dialog_title),
                            message = state.errorMessage,
                            isDialogCancelable = false,
                            cancelButtonText = R.string.error_dialog_button,
                            action1Action = {
                                this@LandingActivity.restartApp()
                            },
                            action2Action = {
                                this@LandingActivity.finishAffinity()
                            },
                            onDismissListener = { /*Empty callback*/ },
                            icon = R.drawable.error_dialog_image
                        )
                    }
                }

                AdvanceBaseViewModel.LoadingState.SECURITY_ERROR -> {
                    this@LandingActivity.showErrorMessage(state.errorMessage)
                }

                else -> { /* No-op */
                }
            }
        }
    }
    override fun initUI() {
    }

    /**
     * The token reaches the view model only when the callback reports a true status.
     */
    private fun fetchFcmToken() {
        FcmHelper.fetchToken(callback = { token, status ->
            sendFcmTokenToViewModel(token, status)
        })
    }

    private fun sendFcmTokenToViewModel(token: String, status: Boolean) {
        if (status){viewModel?.store?.dispatch(UserEvents.SendFcmToken(token))}
    }

    override fun initViews() {
        lifecycleScope.launch {
            // Sent from a coroutine after 100 ms, so initViews returns without waiting for the
            // request.
            delay(100)
            viewModel?.store?.dispatch(UserEvents.RequestAppConfig)
        }
    }

    private fun checkAppConfig() {
        // With no stored config, nothing is shown and no event is dispatched, so the flow stops at
        // this screen.
        runOnUiThread {
            val config = SessionPrefs.getAppConfig() ?: return@runOnUiThread
            // Branches are checked in priority order, transfer, then forced update, then flexible
            // update. For example, a config with hasTransferUpdate and isForceUpdate both true
            // shows only the transfer sheet. If the chosen branch's config object is null, nothing
            // is shown and nothing is dispatched.
            when {
                config.hasTransferUpdate -> config.migrateAppUpdateConfig?.let { showAccountTransferSheet(it) }
                config.isForceUpdate -> config.forceAppUpdateConfig?.let { showUpdateDialog(it) }
                config.hasUpdate -> config.flexibleAppUpdateConfig?.let { showUpdateDialog(it) }
                else -> viewModel?.store?.dispatch(UserEvents.OnAppConfigAvailable(null))
            }
        }
    }

    fun showAccountTransferSheet(it: AppUpdateConfig) {
        // The sheet is shown only when FcmHelper.isAlive accepts this activity and the activity is
        // resumed; otherwise the call does nothing.
        if (FcmHelper.isAlive(this) && isResumed){
            BottomSheetAccountTransfer.newInstance(
                updateConfig = it,
                listener = { appUrl -> openLinkAndExit(appUrl) }
            ).show(supportFragmentManager)
        }
    }

    private fun openLinkAndExit(appUrl: String?) {
        // The task is finished in both branches. The link is opened first only when it is non-null
        // and OverlayStateParser.isValid accepts it.
        if (appUrl != null && OverlayStateParser.isValid(appUrl)) {
            ExternalLinks.openUrl(this, appUrl)
            finishAffinity()
        } else {finishAffinity()}
    }

    /**
     * Null text fields fall back to string resources, and a null subtitle becomes an empty string.
     * The config's cancelable and show-cancel-button flags pass through unchanged.
     */
    fun showUpdateDialog(config: AppUpdateConfig) {
        val dialogTitle = config.title ?: getString(R.string.update_dialog_default_title)
        val dialogSubTitle = config.subTitle.orEmpty()
        val dialogMessage = config.message ?: getString(R.string.update_dialog_default_message)
        val cancelable = config.shouldDialogCancelable
        val showCancelButton = config.shouldShowCancelButton
        val buttonText = config.buttonText ?: getString(R.string.update_dialog_default_button)
        showAlertDialog(
            title = dialogTitle,
            subTitle = dialogSubTitle,
            message = dialogMessage,
            isDialogCancelable = cancelable,
            action1Action = { openUpdateUrlAndExit(config) },
            action1Text = buttonText,
            action2Action = { retryAppConfig() },
            onDismissListener = { /*Empty callback*/ },
            showAction2Button = showCancelButton
        )
    }

    /**
     * The activities are finished even when appUrl is null, so the update button always leaves the
     * app.
     */
    private fun openUpdateUrlAndExit(it: AppUpdateConfig) {
        val appUrl = it.appUrl
        if (appUrl != null) {ExternalLinks.openUrl(this, appUrl)}
        finishAffinity()
    }

    /**
     * Sends the same event as the no-update case in checkAppConfig, so dismissing the update
     * dialog through its second button continues as if no update existed.
     */
    private fun retryAppConfig() {
        viewModel?.store?.dispatch(UserEvents.OnAppConfigAvailable(null))
    }

    fun setProgressIndicator(isVisible: Boolean) {
        if (isVisible) {
            binding?.progressIndicator?.show()
        } else {
            // This hides the indicator with setInvisible rather than removing it.
            binding?.progressIndicator?.setInvisible()
        }
    }

    /**
     * The user is identified for analytics right away. Navigation runs after 100 ms in a coroutine
     * and uses a fresh read of the stored user.
     */
    fun startApp() {
        val user = SessionPrefs.getUser()
        user?.id?.let {
            AnalyticsManager.identifyUser(it, "com.alrato.game2048", FeatureFlags.currentFlag())
        }
        lifecycleScope.launch {
            delay(100)
            fetchFcmToken()
            val user = SessionPrefs.getUser()
            // Conditions are checked in order. showCycleAds goes home. On first login, a user who
            // needs a social login or has an empty externalUserID goes to social login. A
            // non-empty country goes home, and anything else goes to welcome. For example, with no
            // stored user and the first-login flag false, the externalUserID test passes but the
            // flag fails, the country is null, and the welcome screen opens.
            if (user?.showCycleAds == true){openHomeActivity()
            } else if ((user?.needToMakeSocialLogin == true ||
                SessionPrefs.getUser()?.externalUserID.isNullOrEmpty()) &&
                SessionPrefs.isFirstLogin()) {
                // First-login users without a completed social login go to the social login screen
                this@LandingActivity.openSocialLoginActivity()
            } else if (!user?.country.isNullOrEmpty()) {openHomeActivity()}
            else {this@LandingActivity.openWelcomeActivity()}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting collection here means the observer is already running when onStart hands the
        // intent to the SDK.
        observeReferralCallbacks()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the background, so the same intent can
        // be handled more than once.
        SdkManager.handleIntent(intent)
    }

}
