package abcde.known.unknown.who

/**
 * GameEventListener under FloatingViewService's names: each GameController callback passes to
 * its counterpart here; onWin keeps its name.
 */
interface OverlayListener : GameEventListener {

    fun onTimeUpdated(time: Long)

    fun setOverlayVisible(visible: Boolean)

    fun onGameStateUpdated(level: Int, score: Long, board: String)

    fun onStepChanged(step: Int)

    fun onGameEnded()

    override fun onScoreChanged(score: Long) = onTimeUpdated(score)

    override fun setUndoEnabled(enabled: Boolean) = setOverlayVisible(enabled)

    override fun onMilestone(milestoneValue: Int, score: Long, board: String) = onGameStateUpdated(milestoneValue, score, board)

    override fun onMilestoneChanged(milestoneValue: Int) = onStepChanged(milestoneValue)

    override fun onGameOver() = onGameEnded()
}
