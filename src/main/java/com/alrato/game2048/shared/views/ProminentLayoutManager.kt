/*
 * Lays out RecyclerView children and then scales and shifts them so that the child nearest the
 * horizontal centre is largest and the others shrink with their distance from it. Both
 * onLayoutCompleted and scrollHorizontallyBy rerun applyCoverflowEffect, so the effect is rebuilt
 * after each full layout and each horizontal scroll step. The three public factors are read on
 * every pass, so changes show on the next layout or scroll.
 */
package com.alrato.game2048.shared.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.roundToInt

class ProminentLayoutManager : LinearLayoutManager(null) {

    /**
     * Fraction of half the width over which shrinking ramps up; beyond that distance a child is at
     * its smallest.
     */
    var spreadFactor: Float = 0f
    var shrinkFactor: Float = 0f
    /**
     * Children whose centre lies closer than this many pixels to the middle get isActivated set.
     */
    var activationDistance: Int = 0

    // Shrinks children by their distance from the horizontal center and shifts
    // the neighbours so the gaps left by the scaling are closed.
    private fun applyCoverflowEffect() {
        val parentMidX = width / 2f
        val offsetFactor = spreadFactor * parentMidX
        val childCount = getChildCount()
        var pendingTranslationX = 0f
        for (i in 0..childCount - 1) {
            val child = getChildAt(i)!!
            val midX = (child.left + child.right) / 2f
            val distance = abs(midX - parentMidX)

            child.isActivated = distance < activationDistance

            // Example: width 1000 gives parentMidX 500, and spreadFactor 0.5 gives offsetFactor
            // 250; a child centred at 750 has distance 250, so scale is 1.
            val scale = (distance / offsetFactor).coerceAtMost(1f)
            // The largest scale is 0.9, at the exact centre; with shrinkFactor 0.3 the example
            // child gets 0.6.
            val scaleFactor = 0.9f - (scale * shrinkFactor)
            child.scaleX = scaleFactor
            child.scaleY = scaleFactor

            // A 200px-wide child at 0.6 gives 200*0.4/2 = 40, so -40 when it lies right of centre
            // (pulled left) and +40 when left of or at centre (pushed right).
            val translationX =
                    (if (midX > parentMidX) -1 else 1) * child.width * (1 - scaleFactor) / 2

            child.translationX = pendingTranslationX + translationX

            // A left-side child pushes its left neighbour by double its own shift; i >= 1 guards
            // the first child, which has none. A right-side child instead stores double its shift
            // for the next child and skips the reset below.
            if (translationX > 0f && i >= 1) {
                val leftChild = getChildAt(i - 1)!!
                leftChild.translationX = leftChild.translationX + 2 * translationX
            } else if (translationX < 0f) {
                pendingTranslationX = 2 * translationX
                continue
            }

            pendingTranslationX = 0f
        }
    }

    public override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Lays out extra off-screen pixels so shrunken children near the edges exist; width 1000
        // with shrinkFactor 0.5 gives 2000.
        return (width / (1 - shrinkFactor)).roundToInt()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        applyCoverflowEffect()
    }

    override fun scrollHorizontallyBy(
            dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State
    ): Int {
        val scrolledBy = super.scrollHorizontallyBy(dx, recycler, state)
        // Zero is LinearLayoutManager.HORIZONTAL, so a vertical orientation scrolls without the
        // effect.
        if (getOrientation() == 0) {
            applyCoverflowEffect()
        }
        return scrolledBy
    }
}
