/*
 * Runs a sign-in screen that starts from a cleared session, hands sign-in to AuthManager, and
 * moves on to welcome or home screens once the view model reports results. AuthManager calls back
 * into this activity as its AuthListener. Results from settingsLauncher are fed into AuthManager
 * by onAuthResult(ActivityResult). A successful sign-in is dispatched as a login event to the view
 * model store. render then reacts to each loading state and its key by toggling the progress bar,
 * writing SessionPrefs flags and navigating.
 */
package com.alrato.game2048.ui.user.activity

import abcde.known.unknown.who.ActivitySocialLoginBinding
import abcde.known.unknown.who.ToastUtils
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.performHapticTap
import abcde.known.unknown.who.setClickableLinks
import abcde.known.unknown.who.setInvisible
import abcde.known.unknown.who.show

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope

import com.alrato.game2048.R
import com.alrato.game2048.manager.AuthManager
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.base.NavigationBaseActivity
import com.alrato.game2048.shared.base.key
import com.alrato.game2048.shared.base.state
import com.alrato.game2048.shared.extension.showAlertDialog
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.state.UserState
import com.alrato.game2048.ui.user.viewmodel.UserViewModel

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SocialLoginActivity :
    NavigationBaseActivity<ActivitySocialLoginBinding, UserEvents, UserState, UserViewModel>(
        ActivitySocialLoginBinding::inflate, UserViewModel::class.java
    ), View.OnClickListener, AuthManager.AuthListener {

    /**
     * Assigned in initViews and released in onDestroy; until it is assigned, every call made
     * through ?. on it does nothing.
     */
    private var authManager: AuthManager? = null
    /**
     * Only ever incremented by taps on hiddenLoginButton, and only while it is 1 or less.
     */
    private var tapCount: Int = 0

    /**
     * Wires this activity as the click handler and fills the views from the stored user config,
     * then sets up the terms links.
     */
    override fun initUI() {
        binding?.apply {
            bindClickHandler(this@SocialLoginActivity)
            bindUserConfig(SessionPrefs.getUserConfig())
        }
        setupSocialButtons()
    }

    /**
     * The stored session is cleared before AuthManager is created, so sign-in on this screen
     * starts without earlier session data.
     */
    override fun initViews() {
        SessionPrefs.apply {
            clearSession()
        }
        authManager = AuthManager.getInstance(this)
            .setAuthListener(this)
        // Every result delivered to settingsLauncher is passed on to AuthManager through
        // onAuthResult.
        settingsLauncher?.setCallback { result: ActivityResult ->
            onAuthResult(
                result
            )
        }

    }

    /**
     * Always passes request code 0; a null result becomes result code 0 with null data.
     */
    fun onAuthResult(result: ActivityResult?) {
        authManager?.apply {
            onActivityResult(0, result?.resultCode ?: 0, result?.data)
        }
    }

    /**
     * AuthManager reports back here; the loading indicator is turned off on MainScope whatever the
     * outcome.
     */
    override fun onAuthResult(resultCode: Int, authType: String?, data: Any?) {
        MainScope().launch {
            setLoading(false)
        }
        // Code 200 is the only success path, and data is cast to User before it is dispatched with
        // the web client id; any other code shows an alert dialog.
        if (resultCode == 200) {
            viewModel?.store?.dispatch(UserEvents.RequestUserViaGoogleLogin(data as User, AuthManager.WEB_CLIENT_ID))
        } else {
            MainScope().launch {
                showAlertDialog(
                    title = getString(R.string.I),
                    message = getString(R.string.d0), action1Text = getString(R.string.U),
                    action1Action = {},
                    icon = R.drawable.a,
                    onDismissListener = {}
                )
            }
        }
    }

    override fun onClick(v: View?) {
        v?.performHapticTap()
        when (v) {
            // Views are matched by identity, so a click from any other view is ignored after the
            // haptic tap.
            binding?.loginButton -> {
                if (checkTermsAccepted()) {
                    setLoading(true)
                    authManager?.startOneTapSignIn()
                }
            }
            binding?.hiddenLoginButton -> {
                // Hidden login is triggered only after repeated taps
                if (tapCount > 1) {
                    viewModel?.store?.dispatch(UserEvents.HiddenLogin)
                } else {
                    tapCount++
                }

            }
        }
    }

    /**
     * The login button stays disabled while loading, which blocks a second sign-in start until
     * loading is turned off.
     */
    private fun setLoading(loading: Boolean) {
        when (loading) {
            true -> binding?.apply {
                progressBar?.show()
            }
            false -> binding?.apply {
                progressBar?.setInvisible()
            }
        }
        binding?.loginButton?.isEnabled = !loading
    }

    override fun render(state: UserState) {
        lifecycleScope.launch {
            // Work runs in lifecycleScope, so it is tied to this activity's lifecycle.
            when (state.loadingState.state) {
                AdvanceBaseViewModel.LoadingState.COMPLETED -> {
                    // Unlisted keys do nothing.
                    when (state.loadingState.key) {
                        "uuli" -> {
                            setLoading(false)
                            SessionPrefs.apply {
                                setNotificationOn(true)
                                setFirstLogin(true)
                            }
                            openWelcomeActivity()
                        }
                        "hideLogin" -> {
                            setLoading(false)
                            SessionPrefs.apply {
                                setNotificationOn(true)
                                setFirstLogin(true)
                            }
                            openWelcomeActivity()
                        }
                        "loginEstablished" -> openWelcomeActivity()
                        "changeUserFieldEstablished" -> {
                            setLoading(false)
                            SessionPrefs.apply {
                                // Only this key stores the user from the state before the
                                // notification and first-login flags are set, and it goes home
                                // instead of to the welcome screen.
                                setUser(state.userInfo)
                                setNotificationOn(true)
                                setFirstLogin(true)
                            }
                            openHomeActivity()
                        }
                    }
                }
                AdvanceBaseViewModel.LoadingState.PROCESSING -> {
                    // Only these two keys show loading; any other processing key changes nothing.
                    when (state.loadingState.key) {
                        "uuli" -> setLoading(true)
                        "hideLogin" -> setLoading(true)
                    }
                }
                // Any error, whatever its key, stops loading and shows the state's error message.
                AdvanceBaseViewModel.LoadingState.ERROR -> {
                    setLoading(false)
                    showAlertDialog(
                        title = getString(R.string.I),
                        message = state.errorMessage, action1Text = getString(R.string.U),
                        action1Action = {},
                        icon = R.drawable.a,
                        onDismissListener = {}
                    )
                }
                else -> {}
            }
        }
    }

    private fun checkTermsAccepted(): Boolean {
        // Only an explicit unchecked box blocks sign-in; a null binding or checkbox makes the
        // comparison fail, so the check passes.
        return if (binding?.termsCheckBox?.isChecked == false) {
            ToastUtils.show(this, getString(R.string.Y))
            false
        } else {
            true
        }
    }

    fun setupSocialButtons() {
        // Makes two string resources in termsText clickable, opening the terms screen and the
        // privacy screen respectively.
        binding?.termsText?.setClickableLinks(
            null, true,
            onClickableList = *arrayOf(
                Pair(getString(R.string.p0), View.OnClickListener { openTermsAndConditions() }),
                Pair(getString(R.string.e0), View.OnClickListener { openPrivacyPolicy() }),
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Launchers are unregistered before the base class finishes destroying the activity.
        authManager?.unregisterLaunchers()
        super.onDestroy()
    }

}
