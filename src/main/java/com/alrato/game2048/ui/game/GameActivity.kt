/*
 * Runs a 2048 game screen: it builds a GameBoardView and GameController, and the controller
 * reports back through GameEventListener callbacks. Score and milestone callbacks update the score
 * label and the milestone list, then post each reached milestone with the board to GameRepository;
 * any earnings that come back are shown in the binding. Ending the game, through a win, a game
 * over or the confirm dialog, dispatches FinishGame to the view model. render then watches that
 * request and closes the screen with RESULT_OK once it completes. Reset and undo reach the
 * controller only through the Controller singleton that setupGameView fills.
 */
package com.alrato.game2048.ui.game

import abcde.known.unknown.who.GameController
import abcde.known.unknown.who.GameEventListener
import abcde.known.unknown.who.LayoutGameOverlayBinding
import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.Logger
import abcde.known.unknown.who.MilestoneAdapter
import abcde.known.unknown.who.MilestoneManager
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.WindowInsetsHelper
import abcde.known.unknown.who.show
import abcde.known.unknown.who.setGone
import abcde.known.unknown.who.showToast

import android.os.Build
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.alrato.game2048.controller.Controller
import com.alrato.game2048.game.GameBoardView
import com.alrato.game2048.service.Milestone
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.base.ToolBarBaseActivity
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.shared.model.EndSessionModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.home.home.domain.GameRepository
import com.alrato.game2048.ui.home.home.event.GameEvents
import com.alrato.game2048.ui.home.home.state.GameState
import com.alrato.game2048.ui.home.home.viewmodel.GameViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class GameActivity : ToolBarBaseActivity<LayoutGameOverlayBinding, GameEvents, GameState, GameViewModel>(
    LayoutGameOverlayBinding::inflate,
    GameViewModel::class.java
), View.OnClickListener, GameEventListener {
    /**
     * Last score reported by the controller, sent with milestone progress and with the finished
     * session.
     */
    private var score: Long = 0
    /**
     * Last non-zero milestone passed to onMilestone, kept so onScoreChanged can check milestones
     * again after a reload.
     */
    private var milestoneLevel: Int =0
    private var boardState: String = ""
    /**
     * Shares the list object with MilestoneManager and the adapter, so selected flags set here
     * show in both.
     */
    private var milestones: ArrayList<Milestone> = arrayListOf()
    /**
     * Reset uses this list: empty starts a new game, otherwise the board is restored to the last
     * milestone.
     */
    private val selectedMilestones = mutableListOf<Milestone>()
    private var startFresh = true

    override fun getHeaderBinding(): LayoutToolbarBinding? = null

    override fun initUI() {
        // Toolbar
        val toolbar = Toolbar(this)
        setSupportActionBar(toolbar)
        registerBackHandler()
    }

    override fun initViews() {
        binding?.ivExit?.show()
        binding?.tvTitle?.setGone()
        binding?.userConfig = SessionPrefs.getUserConfig()
        binding?.setClickListener(this)
        binding?.setEarnings(SessionPrefs.getCycleAdsEarnings())

        loadMilestones()
        binding?.root?.fitsSystemWindows = false

        setupGameView()
    }

    private fun setupGameView() {
        val view = GameBoardView(this) { setScrollLocked(true) }
        // Passes this screen's milestones if any are loaded, else the manager's current list.
        val controller = GameController(view, this,null, milestones.takeIf { it.isNotEmpty() } ?: MilestoneManager.milestones)
        // startFresh starts true and nothing here changes it, so with that value the controller is
        // handed over through setGame and no saved board is reloaded.
        if(!startFresh) controller.reloadBoard()
        if (!startFresh) view.game = controller else view.setGame(controller)
        // Deliver controller reference to our singleton
        Controller.instance.floatingController = view.game
        binding?.boardContainer?.addView(view)
    }

    override fun render(state: GameState) {
        if (state.loadingState.first == "finishGame") {
            // The cast expects the view model to put a LoadingState in the second slot of the
            // pair.
            when (state.loadingState.second as AdvanceBaseViewModel.LoadingState) {
                AdvanceBaseViewModel.LoadingState.COMPLETED -> {
                    launch {
                        try {
                            hideProgressBar()
                            // The overlay session is marked stopped and cached earnings are
                            // cleared before the result is set and the screen finishes.
                            SessionPrefs.setOverlaySessionState(
                                OverlaySessionState.STOPPED)
                            SessionPrefs.setCycleAdsEarnings(null)
                            setResult(RESULT_OK)
                            finish()
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                }

                AdvanceBaseViewModel.LoadingState.PROCESSING -> {
                    showProgressBar()
                }

                else -> {
                    // Any state other than COMPLETED or PROCESSING is shown as an error, on the
                    // main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        hideProgressBar()
                        Logger.showError(this@GameActivity)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Compares the clicked view by reference against each bound view; a null binding matches
        // nothing.
        when (v) {
            binding?.btnEndGame -> binding?.layoutEndGame?.container?.show()
            binding?.btnOptions -> binding?.layoutOptions?.container?.show()
            binding?.layoutOptions?.ivClose -> binding?.layoutOptions?.container?.setGone()
            binding?.layoutOptions?.btnReset -> {
                updateGameControls(true)
                binding?.layoutOptions?.container?.setGone()
            }
            binding?.layoutOptions?.btnUndo -> {
                updateGameControls()
                binding?.layoutOptions?.container?.setGone()
            }
            // The exit icon and the back action both open the same end-game confirmation rather
            // than leaving at once.
            binding?.ivExit -> binding?.layoutEndGame?.container?.show()
            binding?.layoutEndGame?.btnConfirm -> {
                binding?.layoutEndGame?.container?.setGone()
                endGame()
            }

            binding?.layoutEndGame?.btnCancel -> binding?.layoutEndGame?.container?.setGone()
        }
    }


    override fun onBackPressedAction() {
        binding?.layoutEndGame?.container?.show()
    }

    /**
     * INVISIBLE keeps the options button's space, so the layout does not shift when undo toggles.
     */
    override fun setUndoEnabled(enabled: Boolean) {
        binding?.btnOptions?.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    private fun loadMilestones() {
        try {
            milestones = MilestoneManager.milestones
            binding?.setMilestoneAdapter(MilestoneAdapter(milestones))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onMilestone(
        milestone: Int,
        score: Long,
        board: String
    ) {
        milestone.toString()
        // Level 0 carries no milestone and leaves all stored state unchanged.
        if (milestone == 0) return
        milestoneLevel=milestone
        this.score = score;this.boardState=board
        // An empty adapter, such as after endGame reset the manager's list, is reloaded before
        // checking.
        if (binding?.getMilestoneAdapter()?.getItems().isNullOrEmpty()){ loadMilestones() }
        this.score = score
        checkMilestones(milestone)
    }

    override fun onScoreChanged(score: Long) {
        this.score = score
        binding?.tvScore?.text = score.toString()
        // Only rebuilds the milestone list when the adapter is empty, then checks it against the
        // last stored level.
        if (binding?.getMilestoneAdapter()?.getItems().isNullOrEmpty()){
            loadMilestones()
            checkMilestones(milestoneLevel)
        }
    }

    override fun onMilestoneChanged(value: Int) {

    }

    override fun onWin() {
        showToast("You win this game.")
        endGame()
    }

    override fun onGameOver() {
        showToast("Game Ended")
        endGame()
    }

    private fun endGame() {
        MilestoneManager.reset()
        // reset empties the list the adapter shows; the list is told so before its next layout.
        binding?.getMilestoneAdapter()?.notifyDataSetChanged()
        runOnUiThread { window?.let { WindowInsetsHelper.hideSystemBars(it) } }
        // The score sent is whatever onScoreChanged or onMilestone last stored.
        submitSession(EndSessionModel(score = score, isGameEnd = true))
    }

    private fun submitSession(endSession: EndSessionModel) {
        // Earnings are cleared before the finish request, so a stale amount is not reused.
        SessionPrefs.setCycleAdsEarnings(null)
        val params: MutableMap<String, Any?> = hashMapOf<String, Any?>().apply {
            // A null score is sent as 0, and a missing bet id as an empty string.
            put("score", endSession.score ?: 0L)
            put("betId", SessionPrefs.getGameDetail()?.bet?.id ?: "")
        }

        viewModel?.store?.dispatch(GameEvents.FinishGame(params))
    }

    /**
     * The argument is a milestone level, not the running score. With 256, every milestone whose
     * value is 256 or less and not yet selected is flagged, added to selectedMilestones and marked
     * in the adapter. The selected flag stops later calls from adding it twice.
     */
    private fun checkMilestones(score: Int) {
        try {
            // The mapped list is not kept; the work is done by the side effects inside the lambda.
            milestones.map {
                if (it.value <= score && !it.selected) {
                    it.selected = true
                    selectedMilestones.add(it)
                    binding?.getMilestoneAdapter()?.markReached(it)
                    it
                } else it
            }

            MilestoneManager.nextMilestone()?.let { binding?.getMilestoneAdapter()?.setNextMilestone(it) }

            // Keep the newest milestones in view once the board reaches 512
            if (score >= 512) {
                // post waits for pending layout so the scroll runs on the updated list.
                binding?.rvMilestones?.post {
                    binding?.rvMilestones?.smoothScrollToPosition(milestones.size)
                }
            }
            val param: MutableMap<String, Any?> = hashMapOf()
            param["milestone"] = score
            param["score"] = this.score
            param["board"] = boardState

            // Only successful earnings are applied; failures are dropped.
            saveMilestoneProgress(param,{ earninge ->
                applyEarnings(earninge)
            },{})
        }catch (e: Exception){
        }
    }

    private fun applyEarnings(earnings: CycleAdsEarnings?) {
        // A null earnings value leaves the shown earnings as they were.
        earnings ?: return
        binding?.setEarnings(earnings)
    }
    /**
     * If setupGameView has not run, the singleton controller is null and these calls do nothing.
     */
    fun updateGameControls(isReset: Boolean = false) {
        if (isReset) {
            if (selectedMilestones.isEmpty()) {
                Controller.instance.floatingController?.newGame()
            } else {
                Controller.instance.floatingController?.restoreMilestoneBoard()
            }
        } else {
            Controller.instance.floatingController?.undo()
        }
    }

    private fun saveMilestoneProgress(
        params: MutableMap<String, Any?>,
        onSuccess: (CycleAdsEarnings?) -> Unit,
        onError: () -> Unit
    ) {
        // The user id and bet id are added to the caller's map; either one becomes an empty string
        // when absent.
        params["userId"] = SessionPrefs.getUser()?.id ?: ""
        params["betId"] = SessionPrefs.getGameDetail()?.bet?.id ?: ""

        // Tied to the activity lifecycle, so collection stops when the screen is destroyed.
        lifecycleScope.launch {
            GameRepository.instance.saveGameProgress(params)
                .catch {
                    Logger.log("Error", it.message.toString())
                    onError()
                }
                .collect(ResultCollector(onSuccess, onError))
        }
    }

    /**
     * Turns each emitted response into a callback. Code 200 with data calls onSuccess. Code 200
     * with null data, or any other code, calls onFailure.
     */
    private class ResultCollector(
        private val onSuccess: (CycleAdsEarnings?) -> Unit,
        private val onFailure: () -> Unit
    ) : FlowCollector<ObjectBaseModel<CycleAdsEarnings>> {

        private suspend fun handleResult(response: ObjectBaseModel<CycleAdsEarnings>?) {
            if (response?.code == 200) {
                response.data?.let(onSuccess) ?: onFailure()
            } else {
                onFailure()
            }
        }

        override suspend fun emit(value: ObjectBaseModel<CycleAdsEarnings>) {
            handleResult(value)
        }

    }

    /**
     * The board view calls this with true, so dragging on the board does not also scroll the page.
     */
    private fun setScrollLocked(locked: Boolean) {
        // Block/allow scrolling on the scroll view
        binding?.scrollView?.scrollingEnabled = !locked

        // Suppress board layout changes on API 29+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // suppressLayout exists only from API 29 (Q), which is why the version check guards
            // it; older versions only lock scrolling.
            if (locked) binding?.boardContainer?.suppressLayout(true)
            else binding?.boardContainer?.suppressLayout(false)
        }
    }
}
