package abcde.known.unknown.who

/**
 * GameEventListener under GameActivity's names: each GameController callback passes to its
 * counterpart here.
 */
interface GameListener : GameEventListener {

    fun onScoreUpdated(score: Long)

    fun setControlsVisible(visible: Boolean)

    fun onBoardUpdated(milestone: Int, score: Long, board: String)

    fun onMilestoneReached(value: Int)

    fun onGameWon()

    fun onGameEnded()

    override fun onScoreChanged(score: Long) = onScoreUpdated(score)

    override fun setUndoEnabled(enabled: Boolean) = setControlsVisible(enabled)

    override fun onMilestone(milestoneValue: Int, score: Long, board: String) = onBoardUpdated(milestoneValue, score, board)

    override fun onMilestoneChanged(milestoneValue: Int) = onMilestoneReached(milestoneValue)

    override fun onWin() = onGameWon()

    override fun onGameOver() = onGameEnded()
}
