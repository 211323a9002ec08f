/*
 * Renders a 4×4 tile board as a custom Android view. When the view gets a size, onSizeChanged
 * derives cell size, gaps and text sizes from the width. It then pre-renders one bitmap per tile
 * value with its number drawn on it, and caches a square board bitmap holding the background and
 * the empty cells. Each onDraw copies that cached board, then places tile bitmaps from the game's
 * grid, shifting or scaling them according to the effects entries for each cell. One Paint is
 * shared by all drawing methods, and each resets the text size, alignment, font or color it needs.
 */
package com.alrato.game2048.game

import abcde.known.unknown.who.BitMath
import abcde.known.unknown.who.BoardTouchListener
import abcde.known.unknown.who.GameController

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.alrato.game2048.R

import kotlin.math.pow

/**
 * onTouchCallback receives whatever Boolean is passed to notifyTouch; a BoardTouchListener built
 * on this view is installed at construction.
 */
class GameBoardView(
    @Transient var mContext: Context,
    var onTouchCallback: (Boolean) -> Unit
) : View(mContext) {

    // Cell drawables for tile values 2..1048576
    val numCellTypes = 21
    /**
     * Entry i holds the pre-rendered tile for value 2^i, filled by loadCellBitmaps for i from 1 to
     * 20; entry 0 stays null, so a tile mapped to index 0 draws nothing.
     */
    private val cellDrawables = arrayOfNulls<BitmapDrawable>(numCellTypes)
    private val paint = Paint()

    // Board bounds
    var startingX: Int = 0
    var startingY: Int = 0
    var endingX: Int = 0
    var endingY: Int = 0

    private var cellSize: Int = 0
    private var maxTextSize = 0f
    private var baseTextSize = 0f

    private var cellGap: Int = 0
    /**
     * Lets onDraw request one extra redraw once the game is no longer playable, then stays false.
     */
    @JvmField var pendingRedraw = true
    /**
     * Start of the interval that advanceAnimations hands to the effects, in nanoseconds.
     */
    private var lastFrameTime: Long = System.nanoTime()


    private val backgroundDrawable: Drawable? = loadDrawable(R.drawable.v)
    @JvmField var game: GameController? = null

    /**
     * Stays null until the first onSizeChanged, and onDraw skips it while null.
     */
    private var boardBitmap: Bitmap? = null

    init {
        paint.isAntiAlias = true
        setOnTouchListener(BoardTouchListener(this))
    }

    /**
     * The game is reset immediately on attach, before any draw uses it.
     */
    fun setGame(game: GameController) {
        this.game = game
        game.resetGame()
    }

    /**
     * Index 0 is the same drawable drawEmptyCells uses; indices 18 to 20 share index 17's
     * drawable.
     */
    private fun getCellRectangleIds(): IntArray {
        val ids = IntArray(numCellTypes)
        ids[0] = R.drawable.y
        ids[1] = R.drawable.E
        ids[2] = R.drawable.J
        ids[3] = R.drawable.O
        ids[4] = R.drawable.C
        ids[5] = R.drawable.H
        ids[6] = R.drawable.M
        ids[7] = R.drawable.A
        ids[8] = R.drawable.G
        ids[9] = R.drawable.L
        ids[10] = R.drawable.z
        ids[11] = R.drawable.F
        ids[12] = R.drawable.K
        ids[13] = R.drawable.P
        ids[14] = R.drawable.D
        ids[15] = R.drawable.I
        ids[16] = R.drawable.N
        ids[17] = R.drawable.B

        // Remaining entries reuse the last tile drawable.
        for (i in 18 until numCellTypes) {
            ids[i] = R.drawable.B
        }

        return ids
    }

    /**
     * Ascent is negative, so with ascent -80 and descent 20 this returns -30, and drawCellValue
     * puts the baseline 30 px below the cell middle to center the glyphs vertically.
     */
    fun getTextCenterOffset(): Int {
        return ((paint.descent() + paint.ascent()) / 2).toInt()
    }

    fun buildBoardBitmap(size: Int) {
        boardBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(boardBitmap!!)
        drawBackground(canvas)
        drawEmptyCells(canvas)
    }

    fun loadCellBitmaps() {
        val ids = getCellRectangleIds()

        paint.textAlign = Paint.Align.CENTER

        // Needs cellSize and baseTextSize from computeSizes, so it must run after it.
        for (i in 1 until cellDrawables.size) {
            val value = 2.0.pow(i.toDouble()).toInt()

            paint.textSize = baseTextSize
            // The text size stays at baseTextSize when the number fits in 90% of the cell, and
            // otherwise scales down proportionally: a number 300 px wide in a 225 px cell (limit
            // 202.5) gets 0.675 of the base size.
            val shrink = baseTextSize * cellSize * 0.9f /
                    Math.max((cellSize * 0.9f).toDouble(), paint.measureText(value.toString()).toDouble())
            paint.textSize = shrink.toFloat()

            val bitmap = Bitmap.createBitmap(cellSize, cellSize, Bitmap.Config.ARGB_8888)
            // Despite its name this is a Canvas that draws into the new bitmap.
            val drawable = bitmap.run { Canvas(this) }
            drawDrawable(drawable, loadDrawable(ids[i]), 0, 0, cellSize, cellSize)
            this.drawCellValue(drawable, value)
            cellDrawables[i] = BitmapDrawable(resources, bitmap)
        }
    }

    fun drawBackground(canvas: Canvas) {
        drawDrawable(canvas, backgroundDrawable, startingX, startingY, endingX, endingY)
    }

    fun drawEmptyCells(canvas: Canvas) {
        val emptyCell = loadDrawable(R.drawable.y)

        for (x in 0 until 4) {
            for (y in 0 until 4) {
                // The layout uses an outer margin of cellGap plus a third of it, then a stride of
                // cellSize + cellGap: at width 1080 (cell 225, gap 32) the lefts are 42, 299, 556
                // and 813, leaving 42 px on the right too.
                val left = startingX + cellGap + cellGap / 3 + x * (cellSize + cellGap)
                val top = startingY + cellGap + cellGap / 3 + y * (cellSize + cellGap)
                drawDrawable(canvas, emptyCell, left, top, left + cellSize, top + cellSize)
            }
        }
    }

    /**
     * The text size must already be set by the caller; the number is centered horizontally in a
     * cellSize square.
     */
    fun drawCellValue(canvas: Canvas, value: Int) {
        val textCenterOffset = getTextCenterOffset()
        paint.typeface = ResourcesCompat.getFont(mContext, R.font.a)
        paint.color = resources.getColor(R.color.f)
        canvas.drawText(
            "" + value,
            (cellSize / 2).toFloat(),
            (cellSize / 2 - textCenterOffset).toFloat(),
            paint
        )
    }

    fun drawTiles(canvas: Canvas) {
        paint.textSize = maxTextSize
        paint.textAlign = Paint.Align.CENTER

        for (x in 0 until 4) {
            for (y in 0 until 4) {
                val tileLeft = startingX + cellGap + cellGap / 3 + x * (cellSize + cellGap)
                val tileRight = tileLeft + cellSize
                val tileTop = startingY + cellGap + cellGap / 3 + y * (cellSize + cellGap)
                val tileBottom = tileTop + cellSize
                // The grid is looked up by column x and row y; an empty slot or a missing game
                // draws nothing.
                val tile = game?.grid?.tileAt(x, y)

                if (tile != null) {
                    val value = tile.value

                    // Determine the tile image index
                    val index: Int
                    // Guards log2, which throws on non-positive values.
                    if (value <= 0) {
                        index = 0
                    } else {
                        index = log2(value)
                    }

                    // check for active animations
                    val aArray = game?.effects?.getCells(x, y) ?: java.util.ArrayList<AnimationCell>()
                    // A static tile is drawn only if no effect claims the cell: any type -1 entry
                    // hides it, even before it starts, and any started entry of any type does too.
                    var animated = false
                    for (i in aArray.indices.reversed()) {
                        val aCell = aArray[i]
                        if (aCell.type == -1) {
                            animated = true
                        }

                        // Check if the animation is active
                        if (aCell.hasStarted()) {
                            if (aCell.type == -1) {

                                val scale = aCell.progress.toFloat()
                                paint.textSize = maxTextSize * scale

                                // The drawable shrinks toward the cell center: with cell 225 (half
                                // 112) and scale 0.5 each side moves in by 56 px.
                                cellDrawables[index]?.setBounds(
                                    (tileLeft + cellSize / 2 * (1 - scale)).toInt(),
                                    (tileTop + cellSize / 2 * (1 - scale)).toInt(),
                                    (tileRight - cellSize / 2 * (1 - scale)).toInt(),
                                    (tileBottom - cellSize / 2 * (1 - scale)).toInt()
                                )
                                cellDrawables[index]?.draw(canvas)
                                animated = true
                            } else if (aCell.type == 1) {

                                // Scale rises from 1 at progress 0 to about 1.14 at 0.75 and ends
                                // at 1.125 at progress 1, so the bounds briefly grow past the
                                // cell.
                                val scale = (1 + 0.375f * aCell.progress + -0.5f * aCell.progress * aCell.progress / 2).toFloat()
                                paint.textSize = maxTextSize * scale

                                cellDrawables[index]?.setBounds(
                                    (tileLeft + cellSize / 2 * (1 - scale)).toInt(),
                                    (tileTop + cellSize / 2 * (1 - scale)).toInt(),
                                    (tileRight - cellSize / 2 * (1 - scale)).toInt(),
                                    (tileBottom - cellSize / 2 * (1 - scale)).toInt()
                                )
                                cellDrawables[index]?.draw(canvas)
                                animated = true
                            } else if (aCell.type == 0) {
                                // Move and merge
                                var movingIndex = index // Initial index

                                // For merge animations, need to determine the value to use here
                                if (aArray.size >= 2) {
                                    // With two or more effects on the cell, the moving copy uses
                                    // the drawable one step below, the value 2^(index-1).
                                    movingIndex -= 1
                                }

                                val fromRow = aCell.values[0]
                                val fromColumn = aCell.values[1]

                                // Offset runs from -1 at the start to 0 at the end, so the tile
                                // slides from its origin into its own slot.
                                val offset = aCell.progress.toDouble() - 1
                                // Example: row 3, origin 0, stride 257 and progress 0.5 give
                                // -385.5, drawn 385 px to the left of the slot.
                                val newX = (tile.row - fromRow) * (cellSize + cellGap) * offset
                                val newY = (tile.column - fromColumn) * (cellSize + cellGap) * offset

                                cellDrawables[movingIndex]?.setBounds(
                                    tileLeft + newX.toInt(),
                                    tileTop + newY.toInt(),
                                    tileRight + newX.toInt(),
                                    tileBottom + newY.toInt()
                                )
                                cellDrawables[movingIndex]?.draw(canvas)

                                animated = true
                            } else {
                                animated = true
                            }
                        }
                    }
                    // Without a claiming effect the tile fills its slot exactly.
                    if (!animated) {
                        cellDrawables[index]?.setBounds(tileLeft, tileTop, tileRight, tileBottom)
                        cellDrawables[index]?.draw(canvas)
                    }
                }
            }
        }
    }

    fun drawDrawable(
        canvas: Canvas,
        drawable: Drawable?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // A null drawable is skipped silently, so a missing resource leaves a gap.
        drawable?.setBounds(left, top, right, bottom)
        drawable?.draw(canvas)
    }

    fun loadDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(mContext, id)
    }

    fun computeSizes(width: Int) {
        // The width holds four cells plus 0.8 of a cell for gaps: width 1080 gives cellSize 225
        // and cellGap 32.
        cellSize = (width / (4 + 0.8)).toInt()
        cellGap = cellSize / 7

        startingX = 0
        endingX = width

        // Board position
        startingY = startingX
        endingY = width

        // Compute the text size
        paint.textSize = cellSize.toFloat()
        // Sizes text so "0000" fits the cell width: if it measures 450 px at size 225, maxTextSize
        // becomes 112.5.
        maxTextSize = ((cellSize * cellSize).toDouble() /
                Math.max(cellSize.toDouble(), paint.measureText("0000").toDouble())).toFloat()
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 1000f
        paint.textSize = cellSize.toFloat()
        baseTextSize = maxTextSize
        // Leaves the shared paint at two thirds of the base size; drawTiles and loadCellBitmaps
        // set their own size before drawing.
        paint.textSize = (baseTextSize / 1.5).toInt().toFloat()

        // Restarts timing so the next animation step measures from this layout pass.
        resetFrameTime()
    }

    fun resetFrameTime() {
        lastFrameTime = System.nanoTime()
    }

    fun advanceAnimations() {
        val now = System.nanoTime()
        // Elapsed nanoseconds since the previous step or reset; the stamp is then moved to now so
        // no time is counted twice.
        val dt = now - this.lastFrameTime
        val effects = game?.effects

        effects?.advanceCells(dt)
        lastFrameTime = now
    }

    fun notifyTouch(movedTiles: Boolean) {
        this.onTouchCallback(movedTiles)
    }

    override fun onDraw(canvas: Canvas) {
        // Draw board
        run { boardBitmap }?.let { canvas.drawBitmap(it, 0f, 0f, paint) }

        // Draw the cells
        drawTiles(canvas)

        // Animations
        if (game != null) {
            val effects = game!!.effects
            // While this returns true, the board region is invalidated and the effects advanced,
            // so each frame both draws and steps the animation.
            if (effects != null && effects.pollActiveChange()) {
                // Animation is active, keep drawing
                invalidate(startingX, startingY, endingX, endingY)
                advanceAnimations()
                return
            }
        }
        // Runs only when no animation frame was scheduled, and invalidates a single time after
        // play ends.
        if (game != null && !game!!.isPlayable && pendingRedraw) {
            invalidate()
            pendingRedraw = false
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        // Order matters: sizes first, then tile bitmaps and board bitmap that read them; only the
        // width is used, so the board is a w by w square.
        computeSizes(w)
        loadCellBitmaps()
        buildBoardBitmap(w)
    }

    companion object {

        private fun log2(n: Int): Int {
            // drawTiles filters out non-positive values before calling, so this throw is not
            // reached from there.
            if (n <= 0) throw IllegalArgumentException("n must be positive")
            return BitMath.floorLog2(n).toInt()
        }
    }
}
