// Stand-in for com.michaelflisar.dialogs.interfaces.IMaterialDialogAnimation (MFlisar
// MaterialDialogs, not served); only the type is named by the app.
package com.michaelflisar.dialogs.interfaces

interface IMaterialDialogAnimation
