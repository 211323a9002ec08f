/*
 * Sealed base for items that pair a drawable icon with a text style.
 */
package abcde.known.unknown.who

import android.graphics.drawable.Drawable

sealed class IconItem {
    abstract val icon: Drawable
    abstract val textStyle: TextStyle
}
