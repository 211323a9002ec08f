package abcde.known.unknown.who

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.core.view.children
import com.alrato.game2048.R

/**
 * The progress overlay of a screen whose layout holds R.id.progressRoot: the root, its picture
 * (the first child that is not a text) and its text.
 */
class ProgressBarBinding private constructor(
    val progressRoot: View,
    val progressAnimation: PreloaderAnimation,
    val progressText: TextView?,
) {
    companion object {
        fun bind(view: View): ProgressBarBinding {
            val root: View = view.findViewById(R.id.progressRoot)
            val children = (root as? ViewGroup)?.children?.toList().orEmpty()
            val text = children.filterIsInstance<TextView>().firstOrNull()
            val picture = children.firstOrNull { it !is TextView } ?: root
            return ProgressBarBinding(root, PreloaderAnimation(picture), text)
        }
    }
}

/**
 * The preloader's animation on its view: it turns the view round while it plays. setAnimation
 * names the animation file; the turn is the same for each.
 */
class PreloaderAnimation(private val view: View) {
    @RawRes
    var animationFile: Int = 0
        private set

    private val spin = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
    }

    fun setAnimation(@RawRes raw: Int) {
        animationFile = raw
    }

    fun playAnimation() {
        if (!spin.isStarted) spin.start()
    }

    fun pauseAnimation() {
        spin.cancel()
        view.rotation = 0f
    }
}
