/*
 * Runs a 4×4 sliding-tile merge game: it moves and merges tiles on a TileGrid, keeps the score,
 * queues animations in an AnimationCellManager and reports score, win, loss, milestone and undo
 * changes to a GameEventListener. A move first snapshots the grid, score and state. It then slides
 * tiles in an order that starts at the edge they move toward. Only when something moved does it
 * promote that snapshot to the undo state, spawn a 2 tile and test for game over. Each spawn
 * writes the board to SessionPrefs, and reloadBoard rebuilds grid, score and milestone from that
 * stored board. The moveCount field doubles as the game state: 0 while playing, -1 once lost, and
 * a positive odd number once won.
 */
package abcde.known.unknown.who;

import com.alrato.game2048.game.AnimationCellManager;
import com.alrato.game2048.game.Cell;
import com.alrato.game2048.game.GameBoardView;
import com.alrato.game2048.game.Tile;
import com.alrato.game2048.service.Milestone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameController {

    public final ArrayList<Milestone> milestones;
    public final GameEventListener listener;
    public final GameBoardView view;
    /**
     * Optional win threshold; when null, no merge ever triggers onWin.
     */
    public final Integer maxTile;
    /**
     * Rebuilt together with grid by initGrids and resetGame; both start unset, so one of these
     * must run before move, undo or newGame.
     */
    public AnimationCellManager effects;

    /**
     * Game state rather than a move tally: 0 while playing, -1 after checkGameOver marks a loss,
     * and odd positive after the single increment on reaching maxTile.
     */
    public int moveCount = 0;
    public TileGrid grid = null;
    public long score = 0;
    /**
     * Score to restore on undo, copied from lastScore only when a move actually changed the board.
     */
    public long savedScore = 0;

    /**
     * moveCount at the last recorded milestone, restored by restoreMilestoneBoard.
     */
    public int savedMoves = 0;

    /**
     * Score at the moment each milestone was recorded, keyed by the milestone's tile value.
     */
    public final Map<Integer, Long> milestoneScores = new HashMap<>();
    public final Map<Integer, Long> milestoneMoves = new HashMap<>();

    /**
     * lastScore and savedMaxCount hold the score and state from just before the current move;
     * saveUndoState copies them into savedScore and savedMoveCount.
     */
    public long lastScore = 0;
    public int savedMoveCount = 0;
    public int savedMaxCount = 0;
    /**
     * True while one undo step is available; undo consumes it and each board-changing move sets it
     * again.
     */
    public boolean hasSavedState;

    public GameController(GameBoardView view, GameEventListener contract, Integer maxTile, ArrayList<Milestone> milestones) {
        this.view = view;
        this.listener = contract;
        this.maxTile = maxTile;
        this.milestones = milestones;
    }


    /**
     * Derives the score as if every stored tile above 2 had been built by merges, because only the
     * tiles themselves are stored.
     */
    public void reloadBoard() {
        Tile[][] tiles = SessionPrefs.INSTANCE.getRunningGame();

        initGrids();

        int score = 0;
        int maxValue = 0; // The max value depends on the merged value only.

        // If the tiles are non-empty
        if (tiles != null && tiles.length > 0) {
            // Update the grid tiles with the provided tiles
            grid.loadTiles(tiles);
            // Iterate through each row of tiles to update the maxValue and the score based on the given tiles.
            for (Tile[] row :
                    tiles) {
                for (Tile value :
                        row) {
                    if (value != null) {
                        // Update max value
                        if (value.getValue() != 2) {
                            if (maxValue < value.getValue()) {
                                maxValue = value.getValue();
                            }
                            // Calculate the score.
                            int multiplyFactor = countDivisors(value.getValue());
                            // For a power of two 2^k the factor is k-1, which equals the points
                            // earned building it from 2s: 8 gives 8×2 = 16 (4+4+8), and 16 gives
                            // 16×3 = 48.
                            score += value.getValue() * multiplyFactor;
                        }

                        // Every stored tile, 2s included, gets the same appear effect that
                        // placeTile queues.
                        effects.addCell(value.getRow(), value.getColumn(), -1, 100000000, 100000000, null);
                    }
                }
            }

        }
        // Order matters: clearBoard sets the state to playing and calls grid.clearUndo, finishLoad
        // then sets the score and any milestone, and commitMove makes this loaded board the undo
        // point.
        clearBoard();
        finishLoad(score, maxValue);
        commitMove();


    }

    public boolean isPlayable() {
        return !isWon() && !isLost();
    }

    public final boolean hasAvailableMerge() {
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                Tile tile = grid.getTileAt(new Cell(x, y));
                if (tile != null) {
                    // Check horizontal and vertical directions
                    for (int direction = 0; direction < 4; direction++) {
                        Cell vector = getDirectionVector(direction);
                        Cell adjacentCell = new Cell(x + vector.getRow(), y + vector.getColumn());
                        Tile adjacentTile = grid.getTileAt(adjacentCell);

                        // Merge is possible
                        if (adjacentTile != null && adjacentTile.getValue() == tile.getValue()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * direction indexes getDirectionVector: 0 toward lower columns, 1 toward higher rows, 2 toward
     * higher columns, 3 toward lower rows; any other value throws ArrayIndexOutOfBoundsException.
     */
    public void move(int direction) {
        effects.clearAll();
        if (!isPlayable()) {
            return;
        }
        // Taken before any tile moves so undo can return here; it only becomes the undo state if
        // the move changes the board.
        snapshotState();

        boolean moved = false;
        boolean milestoneReached = false;
        int milestoneValue = 0;
        Cell cell = getDirectionVector(direction);
        // Example: direction 1 gives vector (1, 0), so rows run 3, 2, 1, 0 and the highest-row
        // tile settles first, letting tiles behind it slide against it or merge with it.
        List<Integer> sourceX = traversalOrderX(cell);
        List<Integer> sourceY = traversalOrderY(cell);

        // The merge test below rejects any target whose mergedFrom is set, so flags left from the
        // last move must be cleared; within this move each tile then merges at most once.
        clearMergedFlags();

        for (int i : sourceX) {
            for (int j : sourceY) {
                Cell currentCell = new Cell(i, j);
                Tile tile = grid.getTileAt(currentCell);

                if (tile != null) {
                    // [0] is the last empty cell reached, [1] the first occupied or out-of-bounds
                    // cell beyond it.
                    Cell[] tilePositions = findFarthestPosition(currentCell, cell);
                    Tile mergedTile = grid.getTileAt(tilePositions[1]);

                    // Check for merge possibility
                    if (mergedTile != null && mergedTile.getValue() == tile.getValue() && mergedTile.getMergedFrom() == null) {
                        // Two 4s give a new 8 on the blocking cell, and the score rises by 8.
                        Tile newTile = new Tile(tilePositions[1], tile.getValue() * 2);
                        newTile.setMergedFrom(new Tile[]{tile, mergedTile});
                        grid.addTile(newTile);
                        grid.removeTile(tile);
                        // The source tile is repositioned onto the merge cell so the position
                        // check below counts it as moved.
                        tile.updatePosition(tilePositions[1]);

                        // Update effects and score
                        effects.addCell(newTile.getRow(), newTile.getColumn(), 0, 100000000, 0, new int[]{i, j});
                        effects.addCell(newTile.getRow(), newTile.getColumn(), 1, 100000000, 100000000, null);

                        score += newTile.getValue();
                        listener.onScoreChanged(score);

                        // Check milestone and win conditions
                        if (!milestoneReached) {
                            // Only the first milestone value reached in a move is kept; it is
                            // saved after the loop.
                            milestoneReached = milestones.stream()
                                    .anyMatch(t -> tileReachesMilestone(newTile, t));
                            if (milestoneReached) {
                                milestoneValue = newTile.getValue();

                            }

                        }
                        // The isWon guard fires onWin once: moveCount goes from 0 to 1, so a later
                        // merge past maxTile in the same move sees isWon as true.
                        if (maxTile != null && newTile.getValue() >= maxTile && !isWon()) {
                            moveCount++;
                            listener.onWin();
                            playEndAnimation();
                        }

                    } else {
                        // Move the tile
                        moveTile(tile, tilePositions[0]);
                        effects.addCell(tilePositions[0].getRow(), tilePositions[0].getColumn(), 0, 100000000, 0, new int[]{i, j, 0});
                    }

                    // A merged source was moved by updatePosition and a slid tile by moveTile, so
                    // any change of cell counts as a move.
                    if (!samePosition(currentCell, new Cell(tile.getRow(), tile.getColumn()))) {
                        moved = true;
                    }
                }
            }
        }

        // saveUndoState runs before spawnTile, whose persistBoard calls grid.saveSnapshot again.
        if (moved) {
            saveUndoState();
            spawnTile();
            checkGameOver();
        }
        if (milestoneReached) {
            saveMilestone(milestoneValue);
        }
        // Redraws even when nothing moved, since clearAll at the start dropped earlier effects.
        view.resetFrameTime();
        view.invalidate();
    }

    /**
     * Restores one step only: with hasSavedState cleared, a second call does nothing until the
     * next board-changing move.
     */
    public void undo() {
        if (hasSavedState) {
            hasSavedState = false;
            listener.setUndoEnabled(false);
            effects.clearAll();
            grid.restoreSnapshot();
            score = savedScore;
            moveCount = savedMoveCount;
            view.pendingRedraw = true;
            view.invalidate();
            listener.onScoreChanged(score);
        }
    }

    /**
     * Score comes from the entry recorded for the grid's current milestone, or 0 when none exists,
     * and the state from savedMoves.
     */
    public void restoreMilestoneBoard() {
        effects.clearAll();
        int milestoneValue = grid.getCurrentMilestone();
        Long savedMovesLong = milestoneScores.get(milestoneValue);
        score = savedMovesLong == null ? 0 : savedMovesLong;
        moveCount = savedMoves;
        view.pendingRedraw = true;
        view.invalidate();
        listener.onScoreChanged(score);
        listener.onMilestoneChanged(milestoneValue);
        hasSavedState = false;
        listener.setUndoEnabled(false);
    }


    /**
     * Nothing recorded here reaches the undo fields until saveUndoState.
     */
    public final void snapshotState() {
        grid.saveSnapshot();
        lastScore = score;
        savedMaxCount = moveCount;
    }

    /**
     * Called after every spawn, so the stored board includes the new tile.
     */
    public void persistBoard() {
        grid.saveSnapshot();
        Tile[][] tiles = grid.getTiles();
        SessionPrefs.INSTANCE.saveRunningGame(tiles);

    }

    public final boolean samePosition(Cell cellA, Cell cellB) {
        return cellA.getRow() == cellB.getRow() && cellA.getColumn() == cellB.getColumn();
    }

    /**
     * Queues an effect at (-1, -1), outside the 4×4 board; both the win and the loss paths use it.
     */
    public final void playEndAnimation() {
        effects.addCell(-1, -1, 0, 500000000, 200000000, null);
    }

    /**
     * A won game is never marked lost, even on a full board with no merge.
     */
    public final void checkGameOver() {
        if (hasMovesLeft()) {
            return;
        }
        if (isWon()) {
            return;
        }
        moveCount = -1; // Mark the game as lost
        listener.onGameOver();
        playEndAnimation();
    }

    /**
     * A milestone is saved only when the largest merged value equals a milestone value exactly:
     * with a max of 256, only a 256 milestone is saved, never 128.
     */
    public final void finishLoad(int score, int maxValue) {
        this.score = score;
        if (milestones.stream().anyMatch(t -> valueReachesMilestone(maxValue, t))) {
            saveMilestone(maxValue);
        }
        listener.onScoreChanged(this.score);

    }

    /**
     * Makes the current board, score and state the undo point and enables undo.
     */
    public final void commitMove() {
        snapshotState();
        saveUndoState();
    }


    public final boolean hasMovesLeft() {
        return grid.hasEmptyCell() || hasAvailableMerge();
    }


    /**
     * Spawns the initial tiles on the grid.
     */
    public final void spawnInitialTiles() {
        for (int i = 0; i < 2; i++) {
            spawnTile();
        }
    }


    /**
     * Unlike resetGame, keeps the current grid and effects manager; it clears effects, score,
     * state and undo availability, and discards the result of getCurrentMilestone.
     */
    public void newGame() {
        effects.clearAll();
        grid.getCurrentMilestone();
        score = 0;
        moveCount = 0;
        view.pendingRedraw = true;
        view.invalidate();
        listener.onScoreChanged(this.score);
        hasSavedState = false;
        listener.setUndoEnabled(false);

    }


    // Reset the game state and reinitialize grids and scores.
    public void resetGame() {
        // Reset main grid
        grid = new TileGrid(4, 4);
        // spawnInitialTiles adds two 2 tiles, each persisted to SessionPrefs, before
        // grid.clearUndo runs.
        effects = new AnimationCellManager(4, 4);

        score = 0;
        moveCount = 0;
        hasSavedState = false;
        spawnInitialTiles();
        view.pendingRedraw = true;
        view.resetFrameTime();
        view.invalidate();
        grid.clearUndo();


    }

    /**
     * Moves a tile to a specified cell, updating its position.
     *
     * @param tile The tile to be moved.
     * @param cell The destination cell.
     */
    public final void moveTile(Tile tile, Cell cell) {
        // Clearing the old slot first matters when cell is the tile's own cell, as with a tile
        // that cannot move: the second write puts the tile back, while the reverse order would
        // leave that cell empty.
        grid.tiles[tile.getRow()][tile.getColumn()] = null;
        grid.tiles[cell.getRow()][cell.getColumn()] = tile;
        tile.updatePosition(cell);
    }

    public final List<Integer> traversalOrderX(Cell cell) {
        List<Integer> range = new ArrayList<>();
        for (int i = 0; i < 4; i++) range.add(i);

        // Reverse traversal when moving towards higher rows
        if (cell.getRow() == 1) {
            Collections.reverse(range);
        }

        return range;
    }

    public final List<Integer> traversalOrderY(Cell cell) {
        List<Integer> range = new ArrayList<>();
        for (int i = 0; i < 4; i++) range.add(i);

        // Reverse traversal when moving towards higher columns
        if (cell.getColumn() == 1) {
            Collections.reverse(range);
        }

        return range;
    }

    /**
     * On a full board this does nothing, so nothing is placed or persisted.
     */
    public final void spawnTile() {
        if (grid.hasEmptyCell()) {
            Cell cell = grid.getRandomEmptyCell();
            placeTile(new Tile(cell, 2)); // Always spawn with value 2
            persistBoard();
        }
    }

    public final void placeTile(Tile tile) {
        grid.addTile(tile);
        effects.addCell(tile.getRow(), tile.getColumn(), -1, 100000000, 100000000, null);
    }


    /**
     * 1 after the win increment counts as won, while 0 (playing) and -1 (lost) do not.
     */
    public boolean isWon() {
        return moveCount > 0 && moveCount % 2 != 0;
    }

    public boolean isLost() {
        return moveCount == -1;
    }


    /**
     * Exact match: a 256 tile does not reach a 128 milestone.
     */
    public static boolean tileReachesMilestone(Tile tile, Milestone milestone) {
        return milestone.getValue() == tile.getValue();
    }


    public static boolean valueReachesMilestone(int maxValue, Milestone milestone) {
        return milestone.getValue() == maxValue;
    }

    /**
     * Each vector is a (row, column) step, and its array index is the direction number.
     */
    public final Cell getDirectionVector(int direction) {
        Cell[] vectors = {
                new Cell(0, -1),
                new Cell(1, 0),
                new Cell(0, 1),
                new Cell(-1, 0)
        };
        return vectors[direction];
    }

    // Initialize grid instances.
    public final void initGrids() {
        grid = new TileGrid(4, 4);
        effects = new AnimationCellManager(4, 4);

    }

    /**
     * Counts divisors from 4 up to n. For 2^k that is k-1, e.g. 32 has 4, 8, 16 and 32, giving 4.
     * Values below 4 give 0.
     */
    public final int countDivisors(int n) {
        List<Integer> divisors = new ArrayList<>();
        for (int i = 4; i <= n; i++) {
            if (n % i == 0) {
                divisors.add(i);
            }
        }
        return divisors.size();
    }

    /**
     * Finds the farthest reachable position for a tile moving in a specified direction.
     *
     * @param cell      The starting cell.
     * @param direction The movement direction.
     * @return An array containing the farthest position and the next cell in the direction.
     */
    public final Cell[] findFarthestPosition(Cell cell, Cell direction) {
        // Example: a tile at (0, 0) moving (1, 0), with (1, 0) and (2, 0) empty and (3, 0)
        // occupied, yields [(2, 0), (3, 0)]; when the first step is blocked, the first entry is
        // the start cell.
        Cell previous;
        Cell nextCell = new Cell(cell.getRow(), cell.getColumn());

        // Progress towards the farthest position in the specified direction.
        do {
            previous = nextCell;
            nextCell = new Cell(previous.getRow() + direction.getRow(), previous.getColumn() + direction.getColumn());
        } while (grid.isInBounds(nextCell) && grid.isEmpty(nextCell));

        return new Cell[]{previous, nextCell};
    }

    public final void clearMergedFlags() {
        // Iterate through each tile in the grid
        for (Tile[] row :
                grid.tiles) {
            for (Tile cell :
                    row) {
                if (grid.isTileMerged(cell)) {
                    cell.setMergedFrom(null);
                }
            }
        }
    }

    /**
     * Skipped unless the grid reports the milestone reached; otherwise it stores the score per
     * value and the state in savedMoves, sends a text dump and disables undo.
     */
    public final void saveMilestone(Integer milestoneValue) {
        if (grid.isMilestoneReached(milestoneValue)) {

            milestoneScores.put(milestoneValue, score);
            savedMoves = moveCount;
            // Dump format: this header, then one line per row with each value, or null, followed
            // by ", ".
            StringBuilder board = new StringBuilder("The board for the milestone " + milestoneValue + ":");
            for (Tile[] tiles : grid.tiles) {
                board.append("\n");
                for (Tile tile : tiles) {
                    board.append(tile != null ? tile.getValue() : "null").append(", ");

                }
            }
            listener.onMilestone(milestoneValue, score, board.toString());
            listener.setUndoEnabled(false);

        }
    }

    /**
     * Promotes the values taken by snapshotState; after reloadBoard they equal the loaded score
     * and the playing state.
     */
    public final void saveUndoState() {
        grid.captureUndo();
        hasSavedState = true;
        savedScore = lastScore;
        savedMoveCount = savedMaxCount;
        listener.setUndoEnabled(true);

    }

    /**
     * Sets the state to playing and calls grid.clearUndo before a loaded board is scored.
     */
    public final void clearBoard() {
        moveCount = 0;
        view.pendingRedraw = true;
        view.resetFrameTime();
        view.invalidate();
        grid.clearUndo();

    }
}
