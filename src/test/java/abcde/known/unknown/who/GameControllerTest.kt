/*
 * Runs a real GameController behind a GameBoardView under Robolectric. It checks swipes, merges,
 * scoring, undo, saving and reloading through SessionPrefs, and parceling a Tile. setUp
 * initialises PrefsManager before it builds the view and the controller, then calls setGame so
 * touch events reach the game. The helpers place chosen tiles on an emptied grid and reduce a grid
 * to a table of values for comparison.
 */
package abcde.known.unknown.who

import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import com.alrato.game2048.game.GameBoardView
import com.alrato.game2048.game.Tile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameControllerTest {

    private class RecordingListener : GameEventListener {
        val scores = mutableListOf<Long>()
        val milestones = mutableListOf<Int>()
        override fun onScoreChanged(score: Long) { scores.add(score) }
        override fun onWin() {}
        override fun onGameOver() {}
        override fun setUndoEnabled(enabled: Boolean) {}
        override fun onMilestoneChanged(milestoneValue: Int) {}
        override fun onMilestone(milestoneValue: Int, score: Long, board: String) { milestones.add(milestoneValue) }
    }

    private val listener = RecordingListener()
    private var touched = false
    private lateinit var view: GameBoardView
    private lateinit var game: GameController

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        PrefsManager.init(context)
        // The lambda stores whatever the view passes it; the swipe test expects true.
        view = GameBoardView(context) { touched = it }
        game = GameController(view, listener, null, MilestoneManager.milestones)
        view.setGame(game)
    }

    /** Empties the board and puts these tiles on it. */
    private fun board(vararg tiles: Tile) {
        // fill(null) empties each column array in place instead of replacing the grid's arrays.
        game.grid.tiles.forEach { it.fill(null) }
        tiles.forEach { game.grid.addTile(it) }
    }

    /** Tile values by [x][y], 0 for an empty cell. */
    private fun valuesOf(tiles: Array<out Array<out Tile?>?>) = tiles.map { column -> column!!.map { it?.value ?: 0 } }

    private fun swipe(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(
            Triple(MotionEvent.ACTION_DOWN, fromX, fromY),
            Triple(MotionEvent.ACTION_MOVE, toX, toY),
            Triple(MotionEvent.ACTION_UP, toX, toY)
        )) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun swipeRightMergesScoresSpawnsOneTileAndSavesTheBoard() {
        board(Tile(0, 0, 2), Tile(1, 0, 2))

        // A drag of 200 px right and 20 px down; being mostly horizontal, it counts as a right
        // swipe.
        swipe(100f, 100f, 300f, 120f)

        assertTrue(touched)
        // The two 2s in row 0 merge into a 4 that slides to x = 3, and the merge adds 4 to the
        // score.
        assertEquals(4, game.grid.tileAt(3, 0).value)
        assertEquals(4L, game.score)
        assertEquals(4L, listener.scores.last())
        // Two tiles are left: the merged 4 and the one spawned after the move.
        assertEquals(2, game.grid.tiles.flatten().count { it != null })
        assertEquals(valuesOf(game.grid.tiles), valuesOf(SessionPrefs.getRunningGame()!!))
    }

    @Test
    fun undoRestoresTheBoardAndScoreOfTheLastMoveOnlyOnce() {
        board(Tile(0, 0, 2), Tile(1, 1, 2))
        game.move(1) // right, no merge
        val afterFirstMove = valuesOf(game.grid.tiles)
        game.move(0) // up: the two 2s at x = 3 merge
        assertEquals(4L, game.score)

        game.undo()
        assertEquals(afterFirstMove, valuesOf(game.grid.tiles))
        assertEquals(0L, game.score)

        // A second undo changes nothing, because the single saved step was used by the first.
        game.undo()
        assertEquals(afterFirstMove, valuesOf(game.grid.tiles))
        assertEquals(0L, game.score)
    }

    @Test
    fun undoAfterAResetKeepsTheNewGame() {
        // Both resetGame and newGame must drop the saved undo step, so a later undo keeps the
        // fresh board and its score of 0.
        for (reset in listOf<() -> Unit>({ game.resetGame() }, { game.newGame() })) {
            board(Tile(0, 0, 2), Tile(1, 0, 2))
            game.move(1) // right: the two 2s merge
            game.move(3) // left: the undo step now holds score 4
            // The spawned tile may merge during the left move, so the score can be above 4.
            assertTrue(game.score >= 4)

            reset()
            val newGame = valuesOf(game.grid.tiles)
            game.undo()
            assertEquals(0L, game.score)
            assertEquals(newGame, valuesOf(game.grid.tiles))
        }
    }

    @Test
    fun aTileKeepsItsValueThroughAParcel() {
        val parcel = Parcel.obtain()
        Tile(1, 2, 64).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val tile = Tile.CREATOR.createFromParcel(parcel) as Tile
        parcel.recycle()
        assertEquals(listOf(1, 2, 64), listOf(tile.row, tile.column, tile.value))
    }

    @Test
    fun reloadBoardRebuildsTheScoreAndMilestoneFromTheSavedBoard() {
        val saved = Array<Array<Tile?>?>(4) { arrayOfNulls(4) }
        saved[0]!![0] = Tile(0, 0, 128)
        saved[1]!![0] = Tile(1, 0, 8)
        saved[2]!![0] = Tile(2, 0, 2)
        SessionPrefs.saveRunningGame(saved)

        game.reloadBoard()

        // A tile 2^k counts (k - 1) * 2^k: 6 * 128 + 2 * 8, and a 2 counts nothing.
        assertEquals(784L, game.score)
        // Reloading this board reports a single milestone, for 128; the 8 and the 2 report none.
        assertEquals(listOf(128), listener.milestones)
        assertEquals(valuesOf(saved), valuesOf(game.grid.tiles))
    }
}
