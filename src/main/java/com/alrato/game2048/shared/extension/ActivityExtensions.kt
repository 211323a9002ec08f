package com.alrato.game2048.shared.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.R
import com.alrato.game2048.controller.Controller
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.WeakHashMap
import kotlin.time.Duration

/**
 * Set when a back press was already handled by the overlay itself, so the move to background it
 * causes does not ask the overlay to handle it again.
 */
var isThumbBackFound: Boolean = false

// The dialog each activity last showed through createAlertDialog, for dismissDialog.
private val shownDialogs = WeakHashMap<Activity, AlertDialog>()

/**
 * Builds the app's alert dialog and shows it. The back key closes it only when dismissOnBackPress
 * is set; a touch outside only when cancelable is set too.
 */
fun createAlertDialog(
    context: Activity,
    title: String,
    message: String?,
    @StringRes positiveButtonText: Int,
    onPositiveClick: (DialogInterface) -> Unit,
    @StringRes negativeButtonText: Int? = null,
    onNegativeClick: (DialogInterface) -> Unit = {},
    dismissOnBackPress: Boolean = true,
    cancelable: Boolean = true,
    onDismiss: () -> Unit = {},
    onCancel: () -> Unit = {},
    @DrawableRes icon: Int? = null,
): AlertDialog {
    val builder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(dismissOnBackPress)
        .setPositiveButton(positiveButtonText) { dialog, _ -> onPositiveClick(dialog) }
        .setOnDismissListener { onDismiss() }
        .setOnCancelListener { onCancel() }
    negativeButtonText?.let { builder.setNegativeButton(it) { dialog, _ -> onNegativeClick(dialog) } }
    icon?.let { builder.setIcon(it) }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(dismissOnBackPress && cancelable)
    if (!context.isFinishing && !context.isDestroyed) {
        dialog.show()
        shownDialogs[context] = dialog
    }
    return dialog
}

/** Closes the dialog the activity last showed through createAlertDialog. */
fun dismissDialog(activity: Activity) {
    shownDialogs.remove(activity)?.takeIf { it.isShowing }?.dismiss()
}

/**
 * The app's two-button alert: the first button (action1Text, or OK) runs action1Action; the
 * second (cancelButtonText, or Cancel) shows only when action2Action is given and
 * showAction2Button is set. subTitle goes above the message.
 */
fun Activity.showAlertDialog(
    title: String?,
    subTitle: String? = null,
    message: String? = null,
    isDialogCancelable: Boolean = true,
    action1Text: String? = null,
    action1Action: (DialogInterface) -> Unit = {},
    @StringRes cancelButtonText: Int? = null,
    action2Action: (() -> Unit)? = null,
    showAction2Button: Boolean = true,
    onDismissListener: () -> Unit = {},
    @DrawableRes icon: Int? = null,
): AlertDialog? {
    if (isFinishing || isDestroyed) return null
    val text = listOfNotNull(subTitle?.takeIf { it.isNotEmpty() }, message).joinToString("\n\n")
    val builder = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(text)
        .setCancelable(isDialogCancelable)
        .setPositiveButton(action1Text ?: getString(R.string.ok)) { dialog, _ -> action1Action(dialog) }
        .setOnDismissListener { onDismissListener() }
    if (showAction2Button && action2Action != null) {
        builder.setNegativeButton(cancelButtonText ?: R.string.cancel) { _, _ -> action2Action() }
    }
    icon?.let { builder.setIcon(it) }
    return builder.show()
}

/**
 * A dialog built from string resources, with a close (neutral) button when showCloseButton is
 * set.
 */
fun Activity.showDialog(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    @StringRes buttonPositive: Int,
    clickListenerPositive: () -> Unit,
    clickListenerNeutral: () -> Unit = {},
    cancelable: Boolean = true,
    showCloseButton: Boolean = false,
    dismissListener: () -> Unit = {},
): AlertDialog {
    // A button press is not a dismissal that dismissListener should hear about.
    var closedByButton = false
    val builder = AlertDialog.Builder(this)
        .setTitle(titleRes)
        .setMessage(descriptionRes)
        .setCancelable(cancelable)
        .setPositiveButton(buttonPositive) { _, _ ->
            closedByButton = true
            clickListenerPositive()
        }
        .setOnDismissListener { if (!closedByButton) dismissListener() }
    if (showCloseButton) builder.setNeutralButton(R.string.close) { _, _ ->
        closedByButton = true
        clickListenerNeutral()
    }
    return builder.show()
}

/** A dialog with a picture, a title, a text and one button. */
fun Activity.showInfoDialog(
    title: String,
    desc: String?,
    @StringRes buttonText: Int,
    onPositiveClick: () -> Unit = {},
    cancelable: Boolean = true,
    @DrawableRes image: Int,
    onDismissListener: () -> Unit = {},
): AlertDialog? {
    if (isFinishing || isDestroyed) return null
    return AlertDialog.Builder(this)
        .setIcon(image)
        .setTitle(title)
        .setMessage(desc)
        .setCancelable(cancelable)
        .setPositiveButton(buttonText) { _, _ -> onPositiveClick() }
        .setOnDismissListener { onDismissListener() }
        .show()
}

/** A message with two buttons; either one reaches onButtonClick. */
fun Activity.showMessageDialog(
    title: String,
    positiveButtonText: String,
    @StringRes negativeButtonText: Int,
    onButtonClick: (DialogInterface) -> Unit,
): AlertDialog? {
    if (isFinishing || isDestroyed) return null
    return AlertDialog.Builder(this)
        .setTitle(title)
        .setPositiveButton(positiveButtonText) { dialog, _ -> onButtonClick(dialog) }
        .setNegativeButton(negativeButtonText) { dialog, _ -> onButtonClick(dialog) }
        .show()
}

/** Starts the app again from its launcher screen, in a new task. */
fun Activity.restartApp() {
    packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
    finishAffinity()
}

/** The same, from the activity on screen. */
fun restartApp() {
    Controller.currentActivity?.restartApp()
}

/** Signs the user out of this device and starts the app again at its launcher screen. */
fun performReLogin(activity: Activity) {
    SessionPrefs.clearSession()
    activity.restartApp()
}

/** The activity (or other lifecycle owner) this context belongs to, unwrapping wrappers. */
fun Context.findLifecycleOwner(): LifecycleOwner? {
    var context: Context? = this
    while (context != null) {
        if (context is LifecycleOwner) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * Counts down for duration while owner lives: onTick gets the whole seconds left, once a second,
 * then onFinish runs.
 */
fun countdownTimer(
    owner: LifecycleOwner,
    duration: Duration,
    onTick: (Long) -> Unit,
    onFinish: () -> Unit,
): Job = owner.lifecycleScope.launch {
    var secondsLeft = duration.inWholeSeconds
    while (secondsLeft > 0) {
        onTick(secondsLeft)
        delay(1000)
        secondsLeft--
    }
    onFinish()
}
