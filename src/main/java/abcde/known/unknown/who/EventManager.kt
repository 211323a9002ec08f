package abcde.known.unknown.who

import com.michaelflisar.dialogs.MaterialDialogSetup

/**
 * Receives the events of a presented dialog.
 */
interface EventManager<S : MaterialDialogSetup<S>> {
    fun onEvent(presenter: Presenter<S>, event: DialogEvent)
}
