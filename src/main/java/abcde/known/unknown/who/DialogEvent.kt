package abcde.known.unknown.who

/**
 * Something that happened in a dialog.
 */
interface DialogEvent {
    /** A toolbar menu item was clicked. */
    data class MenuItemClick(val itemId: Int) : DialogEvent
}
