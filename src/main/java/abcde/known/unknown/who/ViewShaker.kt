/*
 * Shakes a view sideways with a linear translationX animator that swings ±25, ±10, ±6 and ±3
 * pixels, then settles at 0. shakeAll starts one independent animator per view, all with the same
 * duration.
 */
package abcde.known.unknown.who

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

internal object ViewShaker {

    fun shake(view: View, duration: Long = 500L) {
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 25f, -25f, 10f, -10f, 6f, -6f, 3f, -3f, 0f)
        animator.apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun shakeAll(duration: Long, vararg views: View) {
        views.forEach { shake(view = it, duration = duration) }
    }
}
