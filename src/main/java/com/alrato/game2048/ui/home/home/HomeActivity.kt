/*
 * Home screen that keeps the stored user and the cycle-ads setup in step with launch intents,
 * referral events and view-model states. Each intent, from onCreate or onNewIntent, goes through
 * handleIntent. A close action stops ads, turns cycle ads off for the stored user and finishes the
 * task. Otherwise a valid parent-user extra hands the intent to SdkManager. The referral collector
 * and render both refresh user info, and syncCycleAdsSdk registers with SdkManager only while
 * cycle ads are off.
 */
package com.alrato.game2048.ui.home.home

import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.Logger
import abcde.known.unknown.who.OverlayStateParser
import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.SdkManager
import abcde.known.unknown.who.SessionPrefs
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.velvera.facetec.FaceTecUncaughtException
import com.velvera.invitefriends.shared.model.ReferralLibReferralParamState
import com.velvera.invitefriends.shared.model.ReferralLibReferralParamType
import com.google.gson.Gson
import com.alrato.game2048.controller.Controller
import abcde.known.unknown.who.ActivityHomeBinding
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.base.AdvanceBaseFloatingViewService
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.base.CyclicAdsBaseActivity
import com.alrato.game2048.shared.base.state
import com.alrato.game2048.shared.base.key
import com.alrato.game2048.shared.extension.performReLogin
import com.alrato.game2048.shared.model.Params
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.state.UserState
import com.alrato.game2048.ui.user.viewmodel.UserViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : CyclicAdsBaseActivity<ActivityHomeBinding, UserEvents, UserState, UserViewModel>(ActivityHomeBinding::inflate, UserViewModel::class.java) {

    override fun getHeaderBinding(): LayoutToolbarBinding? = null

    override fun initUI() {
        val toolbar = Toolbar(this)
        setSupportActionBar(toolbar)
    }

    override fun initViews() {
        // Runs on each initViews call and replaces the process-wide default handler for uncaught
        // exceptions on every thread.
        Thread.setDefaultUncaughtExceptionHandler(
            FaceTecUncaughtException(
                this
            )
        )
        // Keeps the screen awake only when the stored overlay session state is RUNNING. It is read
        // once here, so a later change in that state does not update it.
        binding?.root?.keepScreenOn =
            SessionPrefs.getOverlaySessionState() == OverlaySessionState.RUNNING
    }

    /**
     * Set on every handleIntent call. A close intent skips the cycle-ads sync, the ad check and
     * the user refresh at the end of that method.
     */
    private var isCloseAction = false

    private fun handleIntent(intent: Intent) {
        val extras = intent.extras
        isCloseAction = intent.getAction() == "com.rent.ACTION_CLOSE"
        if (intent.getAction() == "com.rent.ACTION_CLOSE") {
            // Close App Completely
            lifecycleScope.launch {
                adsManager?.stopAds()
                // The stored user is read, changed and written back so that the off flag persists.
                // With no stored user, setUser receives null.
                val user = SessionPrefs.getUser()
                user?.showCycleAds = false
                SessionPrefs.setUser(user)
                Controller.currentActivity?.finishAffinity()
                // Waits 500 ms after finishAffinity before flushing logs, so writes made during
                // teardown are included; the activity's end does not cancel the wait.
                withContext(NonCancellable) {
                    delay(500)
                    Logger.flushLogs()
                }
            }
        } else if (OverlayStateParser.isValidParentId(extras?.getString("PARENT_USER_ID"))) {
            SdkManager.handleIntent(intent)

            if (SessionPrefs.getUser() == null) {
                viewModel?.store?.dispatch(UserEvents.RequestAppConfig)
            }
        }

        if (!isCloseAction) {
            syncCycleAdsSdk()
            checkCycleAds()
            onUserInfoUpdate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // Started before the first intent is handled, so the referral collector is set up before
        // handleIntent talks to SdkManager.
        observeReferralCallbacks()
        handleIntent(intent)
    }

    private fun observeReferralCallbacks() {
        lifecycleScope.launch {
            // collectLatest drops unfinished work for a state when a newer one arrives, and every
            // branch clears the referral afterwards. A null flow means nothing is collected.
            SdkManager.getReferralFlow()?.collectLatest { state ->
                when (state) {
                    is ReferralLibReferralParamState.Processed -> {
                        // Permissions are requested only for a successful set-and-pair result. Any
                        // other processed result is just cleared.
                        if (state.isSuccessful && state.type == ReferralLibReferralParamType.SET_REFERRAL_AND_PAIR) {
                            hitPermissions()
                        }
                        SdkManager.clearReferral()
                    }

                    is ReferralLibReferralParamState.ParamsReceived -> {
                        val jsonStr = state.json
                        val params = Gson().fromJson(jsonStr, Params::class.java)
                        // Only requiredReLogin being exactly true triggers a re-login; null or
                        // false does nothing.
                        if (params.requiredReLogin == true) performReLogin(this@HomeActivity)
                        SdkManager.clearReferral()
                    }

                    is ReferralLibReferralParamState.UserInfoReceived -> {
                        // onUserInfoUpdate runs before the stored user's id and cycle-ads flag are
                        // overwritten from the received info. A null userInfo only clears the
                        // referral.
                        state.userInfo?.let {
                            onUserInfoUpdate()
                            SdkManager.setReferralInfo(null)
                            val user = SessionPrefs.getUser()
                            user?.id = it.id
                            user?.showCycleAds = it.shouldShowCycleAds
                            SessionPrefs.setUser(user)
                            updateCyclicAds(false)
                        }
                        SdkManager.clearReferral()
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseCyclicAds()
    }

    override fun onResume() {
        super.onResume()
        Controller.onAppResumed()
    }

    override fun render(state: UserState) {
        lifecycleScope.launch {
            // Only COMPLETED states act. loginEstablished refreshes user info and then syncs cycle
            // ads, getUser only refreshes, and every other key or state is ignored.
            when (state.loadingState.state) {
                AdvanceBaseViewModel.LoadingState.COMPLETED -> when (state.loadingState.key) {
                    "loginEstablished" -> {
                        onUserInfoUpdate()
                        syncCycleAdsSdk()
                    }

                    "getUser" -> onUserInfoUpdate()
                }

                else -> Unit
            }
        }
    }

    private fun syncCycleAdsSdk() {
        // No sync while the floating view service runs, and only for a stored user whose cycle ads
        // are off. The id is read from SessionPrefs again for the call.
        if (AdvanceBaseFloatingViewService.isRunning()) return
        SessionPrefs.getUser()?.let {
            if (!it.showCycleAds)
                SdkManager.syncCycleAds(
                    SessionPrefs.getUser()?.id,
                    "com.alrato.game2048",
                    FeatureFlags.currentFlag()
                )
        }
    }
}
