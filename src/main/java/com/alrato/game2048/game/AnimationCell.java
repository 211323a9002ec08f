/*
 * Holds one timed animation for a row and column: advance adds to elapsedTime, and progress, start
 * and finish are all measured against the delay (startTime) and duration given at construction.
 */
package com.alrato.game2048.game;

class AnimationCell extends Cell {
	public final int animationType;
	public final long duration;
	public final long startTime;
	public final int[] values;
	public long elapsedTime;

	public AnimationCell(int row, int col, int animationType, long duration, long delay, int[] values) {
		super(row, col);
		this.animationType = animationType;
		this.duration = duration;
		startTime = delay;
		this.values = values;
	}

	/**
	 * Clamped below at 0 but not above at 1; with delay 100 and duration 200, elapsed 200 gives
	 * 0.5 and elapsed 350 gives 1.25.
	 */
	public double getProgress() {
		return Math.max(0.0, (elapsedTime - startTime) * 1.0 / duration);
	}

	/**
	 * True from the exact moment elapsed reaches the delay, when progress is still 0.
	 */
	public boolean hasStarted() {
		return elapsedTime >= startTime;
	}

    public void advance(long delta_t) {
		elapsedTime += delta_t;
	}

	/**
	 * Strictly greater, so with delay 100 and duration 200 the animation is not finished at
	 * elapsed 300 (progress 1.0) and only finishes on the next advance.
	 */
	public boolean isFinished() {
		return elapsedTime > duration + startTime;
	}

	public int getType() {
		return animationType;
	}

}
