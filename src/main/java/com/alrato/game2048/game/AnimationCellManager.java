/*
 * Keeps every live animation in one of two places: cells at (-1, -1) go in a global list, and the
 * rest go in per-square lists indexed [row][column]. addCell files a new animation and raises
 * pendingCount. advanceCells moves all of them forward, lowers the count for each one that
 * finishes, and removes those only after the loops end. pollActiveChange reports true while
 * anything is pending, and once more on the first call after the count falls to zero, so a caller
 * can draw a final frame.
 */
package com.alrato.game2048.game;

import java.util.ArrayList;

public class AnimationCellManager {
    public final ArrayList<AnimationCell> globalCells;
    /**
     * First index is the row, second the column, matching how addCell, getCells and removeCell
     * index it.
     */
    public final ArrayList<AnimationCell>[][] gridCells;
    /**
     * Raised once per addCell and lowered once per finished animation found in advanceCells;
     * clearAll resets it to 0.
     */
    public int pendingCount = 0;
    /**
     * Remembers that animations were pending at the last poll, so the poll after they end still
     * returns true.
     */
    public boolean wasActive = false;

    @SuppressWarnings("unchecked")
    public AnimationCellManager(int sizeX, int sizeY) {
        globalCells = new ArrayList<>();
        // Java cannot create an array of a generic type directly, so a wildcard array is built and
        // cast; each slot is filled below so no list is ever null.
        gridCells = (ArrayList<AnimationCell>[][]) new ArrayList<?>[sizeX][sizeY];
        for (int i = 0; i < sizeX; i++) {
            for (int j = 0; j < sizeY; j++) {
                gridCells[i][j] = new ArrayList<>();
            }
        }
    }

    /**
     * Coordinates choose which list to search; ArrayList.remove(Object) uses equals, and Cell does
     * not override it, so the exact instance is removed.
     */
    public final void removeCell(AnimationCell cell) {
        if (cell.getRow() == -1 && cell.getColumn() == -1) {
            globalCells.remove(cell);
        } else {
            gridCells[cell.getRow()][cell.getColumn()].remove(cell);
        }
    }

    /**
     * Empties every per-square list and the global list without touching wasActive, so the next
     * pollActiveChange still returns true once.
     */
    public void clearAll() {
        for (ArrayList<AnimationCell>[] listArray : gridCells) {
            for (ArrayList<AnimationCell> l : listArray) {
                l.clear();
            }
        }
        globalCells.clear();
        pendingCount = 0;
    }

    public ArrayList<AnimationCell> getCells(int row, int column) {
        return gridCells[row][column];
    }

    /**
     * Example: with 2 pending, each call returns true; after both finish, the first call returns
     * true and clears wasActive, and the next returns false.
     */
    public boolean pollActiveChange() {
        if (pendingCount != 0) {
            wasActive = true;
            return true;
        } else {
            if (wasActive) {
                wasActive = false;
                return true;
            }
            return false;
        }
    }

    public void addCell(int row, int column, int animationType, long duration, long delay, int[] values) {
        AnimationCell newCell = new AnimationCell(row, column, animationType, duration, delay, values);
        // (-1, -1) marks an animation that is not bound to a grid cell
        if (row == -1 && column == -1) {
            globalCells.add(newCell);
        } else if (row < 4 && row >= 0 && column < 4 && column >= 0) {
            gridCells[row][column].add(newCell);
        }
        // Counted on every call, whichever list the cell went into.
        pendingCount++;
    }

    public void advanceCells(long delta_t) {
        // Finished cells are collected and removed after the loops, because removing from a list
        // inside its own for-each would throw ConcurrentModificationException.
        ArrayList<AnimationCell> finishedCells = new ArrayList<>();
        for (AnimationCell cell : globalCells) {
            cell.advance(delta_t);
            if (cell.isFinished()) {
                finishedCells.add(cell);
                pendingCount--;
            }
        }
        // Every square's list is advanced by the same delta_t as the global list, so all
        // animations share one clock.
        for (ArrayList<AnimationCell>[] listArray : gridCells) {
            for (ArrayList<AnimationCell> list : listArray) {
                for (AnimationCell cell : list) {
                    cell.advance(delta_t);
                    if (cell.isFinished()) {
                        finishedCells.add(cell);
                        pendingCount--;
                    }
                }
            }
        }
        // removeCell uses each cell's own row and column to find its list, so a global cell leaves
        // globalCells and a grid cell leaves its square.
        for (AnimationCell finishedCell : finishedCells) {
            removeCell(finishedCell);
        }
    }
}
