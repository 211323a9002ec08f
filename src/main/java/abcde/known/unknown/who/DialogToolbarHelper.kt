/*
 * Gathers small helpers for a Material dialog: menu setup that turns toolbar item clicks into
 * MenuItemClick events for an event manager, dp to pixel conversion, theme color lookup, on-screen
 * bounds of a view and reading a saved Parcelable view state.
 */
package abcde.known.unknown.who

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import com.michaelflisar.dialogs.MaterialDialogSetup

object DialogToolbarHelper {

    /**
     * Inflates [menuId] into [toolbar] and forwards menu item clicks to [eventManager].
     */
    fun <S : MaterialDialogSetup<S>> setupToolbar(
        presenter: Presenter<S>,
        toolbar: MaterialToolbar,
        menuId: Int,
        eventManager: EventManager<S>
    ) {
        toolbar.inflateMenu(menuId)
        toolbar.setOnMenuItemClickListener { item -> handleMenuClick(eventManager, presenter, item) }
        forceIconWhiteTint(toolbar)
    }

    private fun <S : MaterialDialogSetup<S>> handleMenuClick(
        eventManager: EventManager<S>,
        presenter: Presenter<S>,
        item: MenuItem
    ): Boolean {
        eventManager.onEvent(presenter, DialogEvent.MenuItemClick(item.itemId))
        return true
    }

    fun dpToPx(dp: Int): Int {
        // Uses the system display density and truncates, so 10 dp at density 2.625 gives 26.25 and
        // returns 26.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun getThemeColor(context: Context, attr: Int): Int {
        val array = context.obtainStyledAttributes(TypedValue().data, intArrayOf(attr))
        val color = array.getColor(0, 0)
        // The color is read before recycle, since the array must not be used afterwards; an
        // unresolved attribute yields 0.
        array.recycle()
        return color
    }

    fun getScreenRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // For a 50 x 30 view at screen position (100, 200) this returns Rect(100, 200, 150, 230).
        return Rect(location[0], location[1], view.width + location[0], location[1] + view.height)
    }

    fun <State : Parcelable> getViewState(savedInstanceState: Bundle?): State? {
        return savedInstanceState?.getParcelable("MaterialDialogFragment|VIEWSTATE")
    }

}
