package abcde.known.unknown.who

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.alrato.game2048.game.GameBoardView
import kotlin.math.abs

/**
 * Turns a swipe on the board into one move of the board's game. Directions follow
 * GameController.getDirectionVector: 0 up, 1 right, 2 down, 3 left.
 */
class BoardTouchListener(private val view: GameBoardView) : View.OnTouchListener {

    private val swipeDistance = ViewConfiguration.get(view.context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var moved = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                moved = false
                view.notifyTouch(true)
            }

            // One move per gesture, made as soon as the finger has travelled far enough.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> if (!moved) {
                val dx = event.x - startX
                val dy = event.y - startY
                if (abs(dx) >= swipeDistance || abs(dy) >= swipeDistance) {
                    moved = true
                    val direction = if (abs(dx) > abs(dy)) {
                        if (dx > 0) 1 else 3
                    } else {
                        if (dy > 0) 2 else 0
                    }
                    view.game?.move(direction)
                }
            }
        }
        return true
    }
}
