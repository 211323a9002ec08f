/*
 * Mutable row and column pair that can travel through an Android Parcel: writeToParcel writes row
 * then column, and the Parcel constructor reads them back in that same order. Subclasses extend
 * the format by calling super first and then appending their own fields.
 */
package com.alrato.game2048.game;

import android.os.Parcel;
import android.os.Parcelable;

public class Cell implements Parcelable {


    /**
     * Lets the platform rebuild a Cell from a Parcel by delegating to the Parcel constructor, and
     * lets it allocate typed arrays.
     */
    public static final Parcelable.Creator<Cell> CREATOR = new Parcelable.Creator<Cell>() {
        @Override
        public Cell createFromParcel(Parcel in) {
            return new Cell(in);
        }

        @Override
        public Cell[] newArray(int size) {
            return new Cell[size];
        }
    };
    public int row, column;

    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    /**
     * 0 declares that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.row);
        dest.writeInt(this.column);
    }

    /**
     * Must read exactly as many ints, in the same order, as writeToParcel writes, or every later
     * read from the Parcel shifts.
     */
    public Cell(Parcel in) {
        this.row = in.readInt();
        this.column = in.readInt();
    }
}
