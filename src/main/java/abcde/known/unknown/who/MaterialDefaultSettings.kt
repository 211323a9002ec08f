/*
 * Immutable dialog defaults, to be varied with copy(). Only the positive button has a label, the
 * platform OK string; every Boolean is true and no animation is set.
 */
package abcde.known.unknown.who

import com.michaelflisar.dialogs.interfaces.IMaterialDialogAnimation
import com.michaelflisar.text.Text

data class MaterialDefaultSettings(
    val buttonPositive: Text = Text.Resource(android.R.string.ok),
    val buttonNegative: Text = Text.Empty,
    val buttonNeutral: Text = Text.Empty,
    val cancelable: Boolean = true,
    val animation: IMaterialDialogAnimation? = null,
    val sendCancelEvents: Boolean = true,
    val tintAndShowMenuIcons: Boolean = true,
)
