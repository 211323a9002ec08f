/*
 * Runs a 2048 game as a floating overlay service. A start command decides whether the board is
 * fresh or reloaded. Once the view is attached, the service loads milestones, sets up the
 * transparency toggle and adds a GameBoardView whose controller is published on
 * Controller.instance. Game callbacks for score, milestone, win, game over and limit update the
 * overlay, mark milestones reached and send progress to GameRepository. Session start and end are
 * reported on Controller.sessionResultFlow. Binding takes the service out of the foreground, and
 * unbinding puts its notification back.
 */
package com.alrato.game2048.service

import abcde.known.unknown.who.LanguageManager
import abcde.known.unknown.who.GameController
import abcde.known.unknown.who.MilestoneAdapter
import abcde.known.unknown.who.MilestoneManager
import abcde.known.unknown.who.GameEventListener
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.Logger
import abcde.known.unknown.who.setGone
import abcde.known.unknown.who.show
import abcde.known.unknown.who.showToast
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alrato.game2048.controller.Controller
import abcde.known.unknown.who.LayoutGameOverlayBinding
import com.alrato.game2048.game.GameBoardView
import com.alrato.game2048.shared.base.AdvanceBaseFloatingViewService
import com.alrato.game2048.shared.extension.countdownTimer
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.shared.model.EndSessionModel
import com.alrato.game2048.ui.home.home.domain.GameRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class FloatingViewService :
    AdvanceBaseFloatingViewService<LayoutGameOverlayBinding>(LayoutGameOverlayBinding::inflate),
    View.OnClickListener, GameEventListener {

    /**
     * Latest score from the game callbacks; it is sent as the final result in endCycle.
     */
    private var score = 0L
    /**
     * Last non-zero milestone level; onScoreChanged reuses it when the milestone list has to be
     * rebuilt.
     */
    private var level = 0
    /**
     * Set from the start intent before showOverlay, so initGameView knows whether to reload the
     * stored board or start a new one.
     */
    private var isNewGame = false
    /**
     * Non-null only while the quit countdown runs, which keeps startCountdown from starting a
     * second timer.
     */
    private var countdownJob: Job? = null
    private var board: String = ""

    private var milestones: ArrayList<Milestone> = arrayListOf()
    /**
     * Milestones marked as reached; when it is empty, "continue" starts a new game instead of
     * restoring a milestone board.
     */
    private val selectedMilestones = mutableListOf<Milestone>()

    private val binder = LocalBinder()
    /**
     * Cycles 1..3; the transparency preference flips only when a call finds it above 2.
     */
    private var transparentStep = 1

    /* ---------------- base */
    override fun onViewAttached() {
        // Milestones load first so initGameView can pass the populated list to GameController.
        loadMilestones()
        setupTransparentButton()
        initGameView()
    }

    override fun onBindingReady() {
        // The cycle starts before the binding gets the user config, the service reference and the
        // current earnings.
        startCycle()

        binding.apply {
            userConfig = SessionPrefs.getUserConfig()
            attachService(this@FloatingViewService)
            bindBalance(SessionPrefs.getCycleAdsEarnings())
        }
    }

    override fun setUndoEnabled(enabled: Boolean) {
        // INVISIBLE, not gone, so the button keeps its layout space while hidden.
        binding.menuButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun inflateAndAddView() {
        // Emits a zero-score, not-ended result before the view is added, so collectors see a
        // session reset.
        lifecycleScope.launch {
            Controller.sessionResultFlow.emit(
                EndSessionModel(
                    score = 0, isGameEnd = false
                )
            )
        }
        super.inflateAndAddView()
    }

    override fun onStatsViewStop() {}

    override fun onBalanceUpdated(earnings: CycleAdsEarnings?) {
        // A null earnings update leaves the shown balance unchanged.
        earnings ?: return
        binding.bindBalance(earnings)
    }

    override fun onUiAction() {
        binding.quitDialog.content.show()
        startCountdown()
    }

    private fun initGameView() {
        val view = GameBoardView(this) {
            setScrollLocked(true)
        }

        // Falls back to MilestoneManager's list when loadMilestones left the field empty.
        val milestones = if (milestones.isEmpty()) MilestoneManager.milestones else milestones

        val model = GameController(view, this@FloatingViewService, null, milestones)

        // A resumed game reloads the saved board and assigns the model directly; a new game goes
        // through setGame.
        if (!isNewGame) {
            model.reloadBoard()
            view.game = model
        } else {
            view.setGame(model)
        }
        // Publishes the view's controller; updateSessionState drives undo, new game and restore
        // through this reference.
        Controller.instance.floatingController = view.game
        binding.boardContainer.addView(view)
    }

    /* ---------------- milestones */
    private fun loadMilestones() {
        try {
            milestones = MilestoneManager.milestones
            binding.milestoneAdapter = MilestoneAdapter(milestones)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* ---------------- views */
    fun setupTransparentButton() {
        updateTransparentMode()
        binding.transparentButton.setOnClickListener { updateTransparentMode() }
    }

    fun updateTransparentMode() {
        if (SessionPrefs.getUser()?.canUseTransparentOverlay == true && SessionPrefs.isCycleAdsVisible()) {
            binding.transparentButton.show()
            // Trace: the setup call moves the step from 1 to 2 and click one moves it to 3. Click
            // two resets it to 1 and toggles, so after that every third click toggles.
            if (transparentStep > 2) {
                transparentStep = 1
                SessionPrefs.setOverlayTransparent(!SessionPrefs.isOverlayTransparent())
            } else transparentStep++
            if (SessionPrefs.isOverlayTransparent()) {
                binding.overlayView.alpha = 0.8f
            } else {
                binding.overlayView.alpha = 1f
            }
        } else {
            // Without the permission or visible cycle ads, the button is hidden and the overlay is
            // forced opaque.
            binding.transparentButton.setGone()
            SessionPrefs.setOverlayTransparent(false)
            binding.overlayView.alpha = 1f
        }
    }

    /* ---------------- logic */
    override fun onWin() {
        showToast("You win this game.")
        endCycle()
    }

    fun startCountdown() {
        // The countdown and its note only appear while cycle ads are visible.
        if (!SessionPrefs.isCycleAdsVisible()) {
            return
        }
        if (countdownJob != null) return
        binding.quitDialog.txtNote.show()

        // Ten-second timer: each tick updates the dialog text. On finish it clears the job and
        // hides the quit dialog.
        countdownJob = countdownTimer(
            this,
            duration = 10.seconds,
            onTick = { millis ->
                binding.quitDialog.setCountdown(millis)
            },
            onFinish = {
                countdownJob = null
                binding.quitDialog.content.setGone()
            })
    }

    fun hideNote() {
        // Cancelling stops the timer before onFinish, so the dialog stays as the caller left it.
        countdownJob?.cancel()
        countdownJob = null
        binding.quitDialog.txtNote.setGone()
    }

    override fun onMilestoneChanged(step: Int) {

    }

    override fun onMilestone(level: Int, score: Long, board: String) {
        level.toString()
        // Level 0 is ignored, so the stored level, score and board keep their last milestone
        // values.
        if (level == 0) return
        this.level = level
        this.score = score
        this.board = board

        // Rebuilds the adapter if it has no items yet before marking milestones.
        if (binding.milestoneAdapter?.getItems().isNullOrEmpty()) {
            loadMilestones()
        }
        this.score = score
        unlockMilestones(level)
    }

    override fun onScoreChanged(score: Long) {
        this.score = score
        // The score is shown in timeText.
        binding.timeText.text = score.toString()

        // A missing adapter list is rebuilt and then re-marked with the last known level.
        if (binding.milestoneAdapter?.getItems().isNullOrEmpty()) {
            loadMilestones()
            unlockMilestones(level)
        }
    }

    override fun onLimitReached() {
        binding.limitDialog.content.show()
    }

    override fun onGameOver() {
        showToast("Game Ended")
        endCycle()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.quitButton -> {
                binding.quitDialog.content.show()
                startCountdown()
            }

            binding.menuButton -> binding.dialog.content.show()
            binding.dialog.closeButton -> binding.dialog.content.setGone()
            binding.dialog.continueButton -> {
                updateSessionState(isContinue = true)
                binding.dialog.content.setGone()
            }

            binding.dialog.restartButton -> {
                updateSessionState()
                binding.dialog.content.setGone()
            }

            binding.quitDialog.confirmQuitButton -> {
                binding.quitDialog.content.setGone()
                hideNote()
                endCycle()
            }

            binding.quitDialog.cancelQuitButton -> {
                binding.quitDialog.content.setGone()
                hideNote()
            }

            binding.limitDialog.okButton -> {
                startAppRestart()
                binding.limitDialog.content.setGone()
            }
        }
    }

    override fun endCycle() {
        MilestoneManager.reset()
        // Marks the overlay session STOPPED, then emits the final score with isGameEnd true before
        // the base teardown.
        SessionPrefs.setOverlaySessionState(OverlaySessionState.STOPPED)
        lifecycleScope.launch {
            Controller.sessionResultFlow.emit(
                EndSessionModel(
                    score = score, isGameEnd = true
                )
            )
        }
        super.endCycle()
    }

    private fun setScrollLocked(locked: Boolean) {
        binding.scrollContainer.scrollingEnabled = !locked
        // suppressLayout exists only from API 29, so older devices only get the scroll toggle.
        if (Build.VERSION.SDK_INT >= 29) {
            if (locked) {
                binding.boardContainer.suppressLayout(true)
            } else {
                binding.boardContainer.suppressLayout(false)
            }
        }
    }

    private fun updateSessionState(isContinue: Boolean = false) {
        // Continue with no reached milestone starts a new game; otherwise it restores the
        // milestone board. The non-continue path calls undo.
        if (isContinue) {
            if (selectedMilestones.isEmpty()) Controller.instance.floatingController?.newGame()
            else Controller.instance.floatingController?.restoreMilestoneBoard()
        } else Controller.instance.floatingController?.undo()
    }

    private fun unlockMilestones(level: Int) {
        try {
            // Marks each unselected milestone whose value is at most the level. Example: level 64
            // with values 32, 64, 128 marks 32 and 64.
            milestones.map {
                if (it.value <= level && !it.selected) {
                    it.selected = true
                    selectedMilestones.add(it)
                    binding.milestoneAdapter?.selectMilestone(it)
                }
                it
            }
            // Highlights whatever MilestoneManager reports as the next target, if any.
            val milestone = MilestoneManager.nextMilestone()
            milestone?.let { binding.milestoneAdapter?.highlightMilestone(it) }

            // From level 512 up, the list scrolls to its end once layout has run.
            if (level >= 512) {
                binding.milestonesList.post {
                    binding.milestonesList.smoothScrollToPosition(milestones.size)
                }
            }

            // Progress is saved with the level, score and board; success and failure are ignored
            // here.
            saveGameMilestoneProgress(
                data = mutableMapOf<String, Any>().apply {
                    put("milestone", level)
                    put("score", score)
                    put("board", board)
                }, onSuccess = {}, onError = {})
        } catch (e: Exception) {
            // progress updates are best effort
        }
    }

    fun saveGameMilestoneProgress(
        data: MutableMap<String, Any>, onSuccess: () -> Unit, onError: (String) -> Unit
    ) {
        // A missing user or bet is sent as an empty string rather than leaving the key out.
        data["userId"] = SessionPrefs.getUser()?.id ?: ""
        data["betId"] = SessionPrefs.getGameDetail()?.bet?.id ?: ""
        lifecycleScope.launch {
            // Flow errors are logged and passed to onError instead of ending the coroutine with an
            // exception.
            GameRepository.instance.saveGameProgress(data).catch { error ->
                Logger.log("Error", error.message.toString())
                onError(error.message.toString())
            }.collect {
                // Success needs code 200 and non-null data. Code 200 with null data reports its
                // message, and other codes fall back to a generic message.
                if (it?.code == 200) {
                    if (it.data != null) onSuccess()
                    else onError(it.message)
                } else {
                    onError(it?.message ?: "Something went wrong")
                }
            }
        }
    }


    override fun attachBaseContext(newBase: Context?) {
        // The base context is attached only when non-null, wrapped by LanguageManager.
        newBase?.let { super.attachBaseContext(LanguageManager.wrapContext(it)) }
    }

    override fun onBind(intent: Intent): IBinder {
        // A bound client makes the foreground notification unnecessary, so it is removed.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onBind(intent)
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return when {
            intent != null -> when (intent.action) {
                "show_overlay_view" -> {
                    // A missing extra counts as a new game; a running overlay is not shown again.
                    isNewGame = intent.getBooleanExtra("is_new_game", true)
                    if (!isRunning()) showOverlay()
                    START_STICKY_COMPATIBILITY
                }

                else -> {
                    // Any other action stops the service.
                    stopService()
                    START_STICKY_COMPATIBILITY
                }
            }

            else -> super.onStartCommand(null, flags, startId)
        }
    }

    /**
     * A rebinding client again takes the service out of the foreground.
     */
    override fun onRebind(intent: Intent?) = stopForeground(STOP_FOREGROUND_REMOVE)

    override fun onUnbind(intent: Intent?): Boolean {
        // Returning true asks the system to call onRebind, not onBind, when a client binds again.
        startForegroundNotification(createNotification())
        return true
    }

    companion object

    inner class LocalBinder : Binder()
}
