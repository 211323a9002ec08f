package abcde.known.unknown.who

import android.view.View

/**
 * A row of a list was tapped: the row's view, its position, an id and the row's item(s).
 */
interface ItemClickListener {
    fun onItemClick(view: View?, position: Int?, id: Int?, vararg objects: Any?)
}
