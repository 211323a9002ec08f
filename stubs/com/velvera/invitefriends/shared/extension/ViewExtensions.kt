// Stand-in for com.velvera.invitefriends.shared.extension.applyClickEffect (the maker's
// invite-friends library): a short press-in and release of the view.
package com.velvera.invitefriends.shared.extension

import android.view.View

fun View.applyClickEffect() {
    animate().scaleX(0.95f).scaleY(0.95f).setDuration(80).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(80).start()
    }.start()
}
