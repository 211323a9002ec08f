package abcde.known.unknown.who;

import com.alrato.game2048.game.Cell;
import com.alrato.game2048.game.Tile;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The board of a game, indexed [row][column], where row is the horizontal x and column the
 * vertical y. Moves change Tile objects in place, so every saved board (snapshot, undo, opening
 * board, milestone board) holds copies of the tiles, never the live ones.
 */
public class TileGrid {

    public final Tile[][] tiles;
    public final int sizeX;
    public final int sizeY;

    /**
     * saveSnapshot fills the buffer; captureUndo makes it the undo board.
     */
    private Tile[][] bufferTiles = null;
    private Tile[][] undoTiles = null;
    /**
     * Recorded by clearUndo; getCurrentMilestone restores it while no milestone is recorded.
     */
    private Tile[][] openingTiles = null;
    private Tile[][] milestoneTiles = null;
    private int currentMilestone = 0;

    private final Random random = new Random();

    public TileGrid(int sizeX, int sizeY) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        tiles = new Tile[sizeX][sizeY];
    }

    public boolean isInBounds(Cell cell) {
        return cell.getRow() >= 0 && cell.getRow() < sizeX && cell.getColumn() >= 0 && cell.getColumn() < sizeY;
    }

    /**
     * Null for an empty cell and for a cell off the board.
     */
    public Tile getTileAt(Cell cell) {
        return isInBounds(cell) ? tiles[cell.getRow()][cell.getColumn()] : null;
    }

    public Tile tileAt(int x, int y) {
        return getTileAt(new Cell(x, y));
    }

    public boolean isEmpty(Cell cell) {
        return getTileAt(cell) == null;
    }

    public boolean hasEmptyCell() {
        return !getEmptyCells().isEmpty();
    }

    /**
     * Null when the board is full.
     */
    public Cell getRandomEmptyCell() {
        List<Cell> emptyCells = getEmptyCells();
        return emptyCells.isEmpty() ? null : emptyCells.get(random.nextInt(emptyCells.size()));
    }

    private List<Cell> getEmptyCells() {
        List<Cell> emptyCells = new ArrayList<>();
        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                if (tiles[x][y] == null) {
                    emptyCells.add(new Cell(x, y));
                }
            }
        }
        return emptyCells;
    }

    public void addTile(Tile tile) {
        tiles[tile.getRow()][tile.getColumn()] = tile;
    }

    public void removeTile(Tile tile) {
        tiles[tile.getRow()][tile.getColumn()] = null;
    }

    public boolean isTileMerged(Tile tile) {
        return tile != null && tile.getMergedFrom() != null;
    }

    /**
     * Places a copy of each non-null tile of a saved board at its slot.
     */
    public void loadTiles(Tile[][] savedTiles) {
        copyInto(savedTiles, tiles);
    }

    public Tile[][] getTiles() {
        return tiles;
    }

    public void saveSnapshot() {
        bufferTiles = copyOf(tiles);
    }

    public void captureUndo() {
        undoTiles = bufferTiles;
    }

    /**
     * Does nothing when no undo board is kept.
     */
    public void restoreSnapshot() {
        if (undoTiles != null) {
            copyInto(undoTiles, tiles);
        }
    }

    /**
     * Runs once per game start, after the opening tiles exist, so the opening board is recorded
     * here for getCurrentMilestone.
     */
    public void clearUndo() {
        undoTiles = null;
        openingTiles = copyOf(tiles);
    }

    /**
     * True when a tile of this value is on the board and the value is above the recorded
     * milestone; the board is then kept as the milestone's board. A repeated or lower milestone
     * is not recorded again.
     */
    public boolean isMilestoneReached(Integer milestoneValue) {
        if (milestoneValue == null || milestoneValue <= currentMilestone) {
            return false;
        }
        for (Tile[] row : tiles) {
            for (Tile tile : row) {
                if (tile != null && tile.getValue() == milestoneValue) {
                    currentMilestone = milestoneValue;
                    milestoneTiles = copyOf(tiles);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Puts back the board kept with the current milestone and returns its value. With no
     * milestone it puts back the opening board and returns 0.
     */
    public int getCurrentMilestone() {
        Tile[][] savedTiles = milestoneTiles != null ? milestoneTiles : openingTiles;
        if (savedTiles != null) {
            copyInto(savedTiles, tiles);
        }
        return currentMilestone;
    }

    /**
     * Copies are new tiles placed by their slot, without merge marks.
     */
    private Tile[][] copyOf(Tile[][] source) {
        Tile[][] copy = new Tile[sizeX][sizeY];
        copyInto(source, copy);
        return copy;
    }

    private void copyInto(Tile[][] source, Tile[][] target) {
        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                Tile tile = x < source.length && source[x] != null && y < source[x].length ? source[x][y] : null;
                target[x][y] = tile == null ? null : new Tile(x, y, tile.getValue());
            }
        }
    }
}
