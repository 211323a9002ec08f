// Stand-in for com.michaelflisar.text.Text (MFlisar Text library, not served): a text given as a
// string resource, or none.
package com.michaelflisar.text

sealed class Text {
    data class Resource(val res: Int) : Text()

    data object Empty : Text()
}
