/*
 * A board tile: a Cell position plus a value fixed at construction, with mergedFrom optionally
 * pointing at the tiles that were combined into it. Only position and value are parceled, so a
 * tile read back from a Parcel always has mergedFrom null.
 */
package com.alrato.game2048.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Position can change through the setters, while value is fixed once built. Parceling writes
 * Cell's row and column, then the value.
 */
public class Tile extends Cell implements Parcelable {
	/**
	 * Null unless setMergedFrom was called; it is not written to the Parcel.
	 */
	public Tile[] mergedFrom = null;
	public final int value;

	public void setMergedFrom(Tile[] tiles) {
		mergedFrom = tiles;
	}

	/**
	 * Copies the coordinates instead of keeping c, so later changes to c do not move this tile.
	 */
	public void updatePosition(Cell c) {
		setRow(c.getRow());
		setColumn(c.getColumn());
	}

	public Tile[] getMergedFrom() {
		return mergedFrom;
	}

	public int getValue() {
		return value;
	}

	public Tile(int row, int column, int value) {
		super(row, column);
		this.value = value;
	}

	public Tile(Cell cell, int value) {
		super(cell.getRow(), cell.getColumn());
		this.value = value;
	}

	/**
	 * Declared on Tile so that reading a Tile from a Parcel builds a Tile, not a plain Cell; it
	 * hides Cell.CREATOR.
	 */
	public static final Parcelable.Creator<Tile> CREATOR = new Parcelable.Creator<Tile>() {
		@Override
		public Tile createFromParcel(Parcel in) {
			return new Tile(in);
		}

		@Override
		public Tile[] newArray(int size) {
			return new Tile[size];
		}
	};

	/**
	 * super(in) consumes row and column first, so value is the third int read.
	 */
	public Tile(Parcel in) {
		super(in);
		this.value = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.value);
	}

}
