package abcde.known.unknown.who

import com.michaelflisar.dialogs.MaterialDialogSetup

/**
 * Presents a dialog of setup [S]; only the type is named.
 */
interface Presenter<S : MaterialDialogSetup<S>>
