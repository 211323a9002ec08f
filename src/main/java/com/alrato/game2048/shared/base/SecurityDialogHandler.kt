/*
 * Shows a non-cancelable alert when a security check reports a threat. Root and script-injection
 * detections share one message. On a button press they may stop a running overlay session and flag
 * the activity to exit. Developer-mode detection uses its own message, and its button does nothing
 * further. Any other threat type shows no dialog.
 */
package com.alrato.game2048.shared.base

import abcde.known.unknown.who.SessionPrefs
import android.content.DialogInterface
import com.alrato.game2048.R
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.extension.showAlertDialog
import com.fenrinix.data.base.model.networkLayer.networking.SecurityThreadType

internal fun MonetizationBaseActivity<*, *, *, *>.showSecurityDialog(
    securityThreadType: SecurityThreadType,
    activity: MonetizationBaseActivity<*, *, *, *>,
    exitOnDismiss: Boolean
) {
    when (securityThreadType) {
        // exitOnDismiss is captured in the button callback, so whether to exit is fixed when the
        // dialog is shown, not when the button is pressed.
        SecurityThreadType.ROOT_DETECTION, SecurityThreadType.SCRIPT_INJECTION_TOOL_DETECTION -> {
            activity.showAlertDialog(
                title = activity.getString(R.string.security_alert_title),
                message = activity.getString(R.string.security_threat_message),
                action1Text = activity.getString(R.string.security_alert_button),
                action1Action = { dialogInterface ->
                    onSecurityDialogClosed(
                        exitOnDismiss = exitOnDismiss,
                        activity = activity,
                        dialogInterface = dialogInterface
                    )
                },
                isDialogCancelable = false
            )
        }

        SecurityThreadType.DEV_MODE_DETECTION -> {
            activity.showAlertDialog(
                title = activity.getString(R.string.security_alert_title),
                message = activity.getString(R.string.dev_mode_message),
                action1Text = activity.getString(R.string.security_alert_button),
                action1Action = { dialogInterface ->
                    onDevModeDialogClosed(
                        dialogInterface = dialogInterface
                    )
                },
                isDialogCancelable = false
            )
        }

        else -> {}
    }
}

/**
 * Runs when the button on a root or injection alert is pressed; when exitOnDismiss is false it
 * changes nothing.
 */
private fun onSecurityDialogClosed(
    exitOnDismiss: Boolean,
    activity: MonetizationBaseActivity<*, *, *, *>,
    dialogInterface: DialogInterface
) {
    if (exitOnDismiss) {
        // Only a RUNNING overlay session is switched to STOPPED. Any other stored state is left as
        // it is, and the activity is still flagged to exit.
        if (SessionPrefs.getOverlaySessionState() == OverlaySessionState.RUNNING)
            SessionPrefs.setOverlaySessionState(OverlaySessionState.STOPPED)
        activity.exitOnDismiss = true

    }

}

/**
 * Button handler for the developer-mode alert; it takes no action of its own.
 */
private fun onDevModeDialogClosed(
    dialogInterface: DialogInterface
) {
    //do nothing
}
