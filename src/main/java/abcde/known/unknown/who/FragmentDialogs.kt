package abcde.known.unknown.who

import android.content.DialogInterface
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

/**
 * A fragment's confirmation: the confirm button (txtConfirmation) runs onConfirm, the cancel button
 * (txtCancel, shown when given) runs onCancel; onClose runs however the dialog closes.
 */
internal fun showAlertDialog(
    fragment: Fragment,
    title: String?,
    subtitle: String?,
    @StringRes txtConfirmation: Int,
    @StringRes txtCancel: Int? = null,
    cancelable: Boolean = true,
    onConfirm: (DialogInterface) -> Unit = {},
    onCancel: () -> Unit = {},
    onClose: () -> Unit = {},
    @DrawableRes iconResId: Int? = null,
): AlertDialog? {
    val context = fragment.context ?: return null
    if (!fragment.isAdded) return null
    val builder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(subtitle)
        .setCancelable(cancelable)
        .setPositiveButton(txtConfirmation) { dialog, _ -> onConfirm(dialog) }
        .setOnDismissListener { onClose() }
    txtCancel?.let { builder.setNegativeButton(it) { _, _ -> onCancel() } }
    iconResId?.let { builder.setIcon(it) }
    return builder.show()
}

/** The same alert as showDialog, with its one button on the right and a picture. */
internal fun Fragment.dialogStyle2(
    title: String?,
    message: String?,
    @DrawableRes rightResource: Int,
    @StringRes rightBtnResource: Int,
    onRightClick: () -> Unit,
    onDismiss: () -> Unit,
): AlertDialog? = showDialog(
    title = title,
    message = message,
    positiveButtonText = rightBtnResource,
    positiveClick = onRightClick,
    iconRes = rightResource,
    dismissed = onDismiss
)
