// Stand-in for com.michaelflisar.dialogs.MaterialDialogSetup (MFlisar MaterialDialogs, not served);
// only the type is named by the app.
package com.michaelflisar.dialogs

interface MaterialDialogSetup<S : MaterialDialogSetup<S>>
