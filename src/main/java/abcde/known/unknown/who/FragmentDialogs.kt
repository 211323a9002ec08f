package abcde.known.unknown.who

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.alrato.game2048.R

/**
 * A fragment's alert: the positive button (positiveButtonText, or OK) runs positiveClick; a
 * Cancel button shows when negativeClick is given. dismissed runs however the dialog closes.
 * Nothing shows once the fragment has left its activity.
 */
internal fun Fragment.showDialog(
    title: String?,
    message: String?,
    @StringRes positiveButtonText: Int = R.string.ok,
    positiveClick: () -> Unit = {},
    cancelable: Boolean = true,
    negativeClick: (() -> Unit)? = null,
    @DrawableRes iconRes: Int? = null,
    dismissed: () -> Unit = {},
): AlertDialog? {
    val context = context ?: return null
    if (!isAdded || activity?.isFinishing != false) return null
    val builder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveClick() }
        .setOnDismissListener { dismissed() }
    negativeClick?.let { click -> builder.setNegativeButton(R.string.cancel) { _, _ -> click() } }
    iconRes?.let { builder.setIcon(it) }
    return builder.show()
}
