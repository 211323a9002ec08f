/*
 * Runs the home screen that starts game sessions and reacts to their results. A click goes through
 * startSession, which may ask for overlay permission and show an interstitial ad before
 * triggerSession dispatches StartNewGame to the view model store. render handles the store's
 * state, keyed by the loading tag "startNewGame" or "finishGame". A game end arrives on
 * Controller.sessionResultFlow, collected from onCreate; it dispatches FinishGame, and the
 * earnings sheet shown on completion can start the next session. SessionPrefs holds the state that
 * these steps share: game detail, overlay session state and cycle ad earnings.
 */
package com.alrato.game2048.ui.home.home

import abcde.known.unknown.who.FloatingViewUpdate
import abcde.known.unknown.who.Logger
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.formatNumber
import abcde.known.unknown.who.isAlive
import abcde.known.unknown.who.showDialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.alrato.game2048.R
import com.alrato.game2048.controller.Controller
import abcde.known.unknown.who.FragmentHomeBinding
import com.alrato.game2048.manager.NetworkManager
import com.alrato.game2048.service.FloatingViewState
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.base.AdvanceBaseFloatingViewService
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.base.BindingFragment
import com.alrato.game2048.shared.model.EndSessionModel
import com.alrato.game2048.ui.home.home.event.GameEvents
import com.alrato.game2048.ui.home.home.model.GameResponse
import com.alrato.game2048.ui.home.home.state.GameState
import com.alrato.game2048.ui.home.home.viewmodel.GameViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeFragment : BindingFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
    View.OnClickListener {

    /**
     * Scoped to this fragment; its store both receives the dispatched events and supplies the
     * states passed to render.
     */
    private val viewModelLazy: GameViewModel by viewModels()
    /**
     * Non-null while an earnings sheet is showing, which blocks a second sheet; the sheet's
     * callback sets it back to null.
     */
    var earningInfoSheet: BottomSheetGameEarningInfo? = null

    override val toolbarAction: LayoutToolbarBinding?
        get() = binding?.toolbar

    /**
     * Copies the host activity's four toolbar flags and sets this fragment as the binding's click
     * listener; the credits text becomes null when there is no user config or no credit value.
     */
    override fun setupToolbar() {
        toolbarAction?.setFlagFirst(toolbarActivity?.flagFirst)
        toolbarAction?.setFlagSecond(toolbarActivity?.flagSecond)
        toolbarAction?.setFlagThird(toolbarActivity?.flagThird)
        toolbarAction?.setFlagFourth(toolbarActivity?.flagFourth)
        binding?.addClickListener(this@HomeFragment)
        binding?.tvEarnings?.text = SessionPrefs.getUserConfig()?.surveyCredits?.let(::formatNumber)
    }


    /**
     * Collects for the fragment's lifecycle; buffer(0, DROP_OLDEST) keeps only the newest pending
     * value, and collectLatest cancels handling of an older value once a newer one arrives.
     */
    private fun checkEndSessionUpdate() {
        lifecycleScope.launch {
            Controller.sessionResultFlow.buffer(0, BufferOverflow.DROP_OLDEST)
                .collectLatest { getSession ->
                    if (getSession != null) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Ads are paused for any result whose isGameEnd is false and unpaused
                            // when the game has ended.
                            cyclicAdsActivity?.setAdsPaused(!getSession.isGameEnd)
                            if (getSession.isGameEnd) {
                                advanceBaseActivity?.let { Logger.logEvent(it) }
                                sendFinishGameEvent(getSession)
                                // reset the flow so the finished session is not handled again
                                Controller.sessionResultFlow
                                    .emit(EndSessionModel(score = 0L, isGameEnd = false))
                            }
                        }
                    }
                }
        }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    override fun onResume() {
        super.onResume()
        // On every resume, reads the first flag directly from Controller rather than from the
        // activity's stored flag.
        toolbarAction?.setFlagFirst(Controller.isDownloadFeatureEnabled())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in onCreate, so every state the store emits from then on reaches render.
        lifecycleScope.launch { viewModelLazy.store.collectLatest { render(it) } }
        checkEndSessionUpdate()
    }

    /**
     * Only the "startNewGame" and "finishGame" tags are handled; a state with any other tag
     * changes nothing.
     */
    fun render(state: GameState) {
        if (state.loadingState.first == "startNewGame") {
            when (state.loadingState.second) {
                AdvanceBaseViewModel.LoadingState.COMPLETED -> {
                    hideProgressBar()
                    // Marks the overlay session RUNNING before the response is handed on.
                    SessionPrefs.setOverlaySessionState(OverlaySessionState.RUNNING)
                    getGameResponseResult(state.gameResponse)
                    // MainScope runs executePendingBindings on the main dispatcher, outside the
                    // fragment's lifecycle scope.
                    MainScope().launch { binding?.executePendingBindings() }
                }

                AdvanceBaseViewModel.LoadingState.PROCESSING -> {
                    showProgressBar()
                }

                // Security errors go to the activity's error display instead of this fragment's
                // dialog.
                AdvanceBaseViewModel.LoadingState.SECURITY_ERROR -> {
                    hideProgressBar()
                    advanceBaseActivity?.showErrorMessage(state.errorMessage)
                }

                else -> {
                    // Every other loading state hides the progress bar and shows a dialog with the
                    // state's error message.
                    hideProgressBar()
                    showDialog(
                        title = getString(R.string.t),
                        message = state.errorMessage,
                        positiveButtonText = R.string.U
                    )

                }
            }
        } else if (state.loadingState.first == "finishGame") {
            when (state.loadingState.second) {
                AdvanceBaseViewModel.LoadingState.COMPLETED -> {
                    // Clears game-running and cycle ad earnings and sets the overlay state to
                    // STOPPED. It then shows the earnings sheet only when the fragment is alive,
                    // the binding exists, child fragment state is not saved and no sheet is
                    // already showing. Any exception is printed.
                    lifecycleScope.launch {
                        try {
                            hideProgressBar()
                            advanceBaseActivity?.adsManager?.setGameRunning(false)
                            SessionPrefs.setCycleAdsEarnings(null)
                            SessionPrefs.setOverlaySessionState(OverlaySessionState.STOPPED)
                            state.gameResponse?.let { gameResponse ->
                                if (this@HomeFragment.isAlive) {
                                    binding?.let {
                                        if (!childFragmentManager.isStateSaved) {
                                            if (earningInfoSheet == null) {
                                                earningInfoSheet =
                                                    BottomSheetGameEarningInfo.show(
                                                        gameResponse
                                                    ) { isSuccess ->
                                                        if (isSuccess) {
                                                            // A successful sheet result starts the next session
                                                            // right away.
                                                            startSession()
                                                        }
                                                        earningInfoSheet = null
                                                    }
                                                earningInfoSheet?.show(childFragmentManager)
                                            }
                                        }
                                    }
                                }
                            }
                            advanceBaseActivity?.hideProgressBar()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }

                AdvanceBaseViewModel.LoadingState.PROCESSING -> {
                    showProgressBar()
                }

                else -> {
                    hideProgressBar()
                }
            }
        }
    }

    /**
     * Builds the FinishGame parameters. For example, a null score becomes 0L, and betId becomes ""
     * when no game detail or bet is stored.
     */
    private fun sendFinishGameEvent(s: EndSessionModel) {
        SessionPrefs.setCycleAdsEarnings(null)
        val params = HashMap<String, Any>()
        params["score"] = s.score ?: 0L
        params["betId"] = SessionPrefs.getGameDetail()?.bet?.id ?: ""
        viewModelLazy.store.dispatch(GameEvents.FinishGame(params))
    }

    private fun sendStartNewGameEvent() {
        viewModelLazy.store.dispatch(GameEvents.StartNewGame)
    }

    /**
     * Logs each non-null click, then picks the action by comparing the clicked view with the
     * binding's views.
     */
    override fun onClick(v: View?) {
        v?.let {
            Logger.logClick(it)
        }
        when (v) {
            binding?.cvTopFirst -> {
                // When connected, a session starts. When the state is DISCONNECTED or RECONNECTED,
                // an error dialog is shown. Any other network state does nothing.
                if (monetizationActivity?.networkManager?.isConnected() == true) {
                    startSession()
                } else if (monetizationActivity?.networkManager?.getNetworkState() == NetworkManager.NetworkState.DISCONNECTED || monetizationActivity?.networkManager?.getNetworkState() == NetworkManager.NetworkState.RECONNECTED) {
                    showDialog(
                        title = getString(R.string.t),
                        message = getString(R.string.A),
                        positiveButtonText = R.string.U,
                    )

                }
            }

            binding?.btnNavTopFirst -> {
                navigationActivity?.navigateToInviteFriends()

            }

            binding?.btnNavTopSecond -> {
                navigationActivity?.navigateToOffers()
            }

            binding?.btnNavTopThird -> {
                navigationActivity?.navigateToWithdraw()
            }

            binding?.btnNavTopFourth -> {
                navigationActivity?.navigateToInviteFriends()
            }
        }
    }

    /**
     * With cycle ads visible, overlay permission must be granted first, and a false result does
     * nothing. Otherwise a running floating service is first told to stop its stats view. On both
     * paths, a user below the daily earning limit sees an interstitial ad before the session
     * starts; if there is no user or the limit is reached, the session starts directly.
     */
    private fun startSession() {
        lifecycleScope.launch {
            if (SessionPrefs.isCycleAdsVisible()) {
                cyclicAdsActivity?.requestOverlayPermission { result ->
                    if (result) {
                        showProgressBar()
                        val user = SessionPrefs.getUser()
                        if (user != null && !user.dailyEarningLimitReached) {
                            showInterstitialAd()
                        } else {
                            triggerSession()
                        }
                    }
                }
            } else {
                if (AdvanceBaseFloatingViewService.isRunning()) {
                    Controller.endSessionFlow
                        .emit(FloatingViewUpdate(state = FloatingViewState.STOP_STATS_VIEW))
                }
                // Waits 50 ms after the stop request before the progress bar appears.
                delay(50)
                showProgressBar()
                val user = SessionPrefs.getUser()
                if (user != null && !user.dailyEarningLimitReached) {
                    showInterstitialAd()
                } else {
                    triggerSession()
                }
            }
        }
    }

    /**
     * Applies the second flag through MainScope on the main dispatcher.
     */
    override fun onShowAdDebuggerOption() {
        MainScope().launch {
            toolbarAction?.setFlagSecond(toolbarActivity?.flagSecond)
        }
    }

    /**
     * Same as above for the first flag.
     */
    override fun onShowDownloadFeature() {
        MainScope().launch {
            toolbarAction?.setFlagFirst(toolbarActivity?.flagFirst)
        }
    }

    /**
     * The first callback passed to checkSessionAndStart hides the toolbar progress and starts the
     * session; the second only hides the progress bar.
     */
    private fun showInterstitialAd() {
        cyclicAdsActivity?.checkSessionAndStart({
            toolbarActivity?.hideProgressBar()
            triggerSession()
        }, {
            hideProgressBar()
        })

    }

    /**
     * Waits 500 ms, hides the progress bar, then dispatches StartNewGame, whose results return
     * through render under the "startNewGame" tag.
     */
    fun triggerSession() {
        lifecycleScope.launch {
            delay(500)
            hideProgressBar()
            lifecycleScope.launch { sendStartNewGameEvent() }
        }
    }

    /**
     * Re-applies the activity's current third flag to the toolbar.
     */
    override fun onShowLogoutOption() {
        toolbarAction?.setFlagThird(toolbarActivity?.flagThird)
    }

    override fun onShowFourthOption() {
        toolbarAction?.setFlagFourth(toolbarActivity?.flagFourth)
    }

    /**
     * A null response is ignored. With cycle ads, the game detail is stored and the overlay
     * session starts after the view and permission steps. Otherwise the detail is stored and the
     * game screen is launched, and the progress bar is hidden when that screen returns.
     */
    fun getGameResponseResult(
        gameResponse: GameResponse?
    ) {
        if (gameResponse == null) {
            return
        }
        if (SessionPrefs.isCycleAdsVisible()) {
            runWhenViewReady {
                SessionPrefs.setGameDetail(
                    gameResponse
                )
                startGameWithService()
            }
        } else {
            SessionPrefs.setGameDetail(
                gameResponse
            )
            navigationActivity?.launchGameForResult { didCompleteGame ->
                advanceBaseActivity?.hideProgressBar()
            }
        }
    }

    /**
     * Sets RUNNING again, since this path can be reached after render, then forces a session check
     * in the lifecycle scope.
     */
    private fun startGameWithService() {
        SessionPrefs.setOverlaySessionState(OverlaySessionState.RUNNING)
        lifecycleScope.launch {
            cyclicAdsActivity?.forceSessionCheck(true)
        }
    }

    // Runs the block once the view is laid out and the overlay permission flow has finished
    private fun runWhenViewReady(block: () -> Unit) {
        binding?.root?.post {
            // The block runs only from inside the checkOverlayPermission callback, which is
            // reached from the askOverlayPermission callback.
            advanceBaseActivity?.askOverlayPermission {
                advanceBaseActivity?.checkOverlayPermission { isGranted ->
                    block()
                }
            }
        }
    }

}
