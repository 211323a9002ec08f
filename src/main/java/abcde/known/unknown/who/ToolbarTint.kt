package abcde.known.unknown.who

import android.graphics.Color
import androidx.appcompat.widget.Toolbar

/**
 * Tints the toolbar's navigation icon, overflow icon and menu item icons white. Each drawable is
 * mutated first, so other users of the same icon keep their colour.
 */
fun forceIconWhiteTint(toolbar: Toolbar) {
    toolbar.navigationIcon?.mutate()?.setTint(Color.WHITE)
    toolbar.overflowIcon?.mutate()?.setTint(Color.WHITE)
    val menu = toolbar.menu
    for (index in 0 until menu.size()) {
        menu.getItem(index).icon?.mutate()?.setTint(Color.WHITE)
    }
}
