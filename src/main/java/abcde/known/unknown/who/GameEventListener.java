package abcde.known.unknown.who;

/**
 * The callbacks GameController makes while a game runs.
 */
public interface GameEventListener {

    void onScoreChanged(long score);

    void onWin();

    void onGameOver();

    /**
     * True after a move that can be undone; false once undo is used up or a milestone is reached.
     */
    void setUndoEnabled(boolean enabled);

    void onMilestoneChanged(int milestoneValue);

    /**
     * The board lists its rows in grid order, with "null" for empty cells.
     */
    void onMilestone(int milestoneValue, long score, String board);
}
