/*
 * Runs the overlay permission flow. If the app can't draw overlays, a non-cancelable dialog offers
 * the system overlay settings, and its neutral button or its dismissal re-enter the request only
 * when retries are allowed. The settings result either reaches onPermissionResult or, when
 * showConsent is set, sends the user back to the dialog. Helpers for the notification permission
 * and for guarded navigation sit alongside.
 */
package abcde.known.unknown.who

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.alrato.game2048.R
import com.alrato.game2048.shared.base.ActivityLauncher
import com.alrato.game2048.shared.extension.showDialog

internal fun Context.canDrawOverlays(): Boolean = Settings.canDrawOverlays(this)

internal fun Activity.requestOverlayPermission(
    isRetryAllowed: Boolean,
    showConsent: Boolean,
    activityLauncher: ActivityLauncher<Intent, ActivityResult>?,
    onPermissionResult: (granted: Boolean) -> Unit,
) {
    try {
        // Returns without calling onPermissionResult, so a caller waiting on the result hears
        // nothing while the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        if (!canDrawOverlays()) {
            val descriptionRes = if (SessionPrefs.isCycleAdsVisible()) R.string.overlay_permission_message_alt else R.string.overlay_permission_message
            showDialog(
                R.string.overlay_permission_title,
                descriptionRes = descriptionRes,
                buttonPositive = R.string.overlay_permission_allow,
                clickListenerPositive = { launchOverlaySettings(activityLauncher, onPermissionResult, showConsent, isRetryAllowed) },
                clickListenerNeutral = { retryOverlayRequest(isRetryAllowed, showConsent, activityLauncher, onPermissionResult) },
                cancelable = false,
                showCloseButton = true,
                dismissListener = { retryOverlayRequestLater(isRetryAllowed, showConsent, activityLauncher, onPermissionResult) }
            )
        } else {
            onPermissionResult(true)
        }
    } catch (e: ActivityNotFoundException) {
        onPermissionResult(false)
        e.printStackTrace()
    }
}

internal fun Activity.launchOverlaySettings(
    activityLauncher: ActivityLauncher<Intent, ActivityResult>?,
    onPermissionResult: (granted: Boolean) -> Unit,
    showConsent: Boolean,
    isRetryAllowed: Boolean,
) {
    val intent = Intent(
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Uri.parse("package:${applicationContext.packageName}"),
    )
    // With a null launcher nothing is launched and onPermissionResult is not called.
    activityLauncher?.launchWithCallback(intent) {
        // An OK result counts as granted only while FeatureFlags.isOverlayEnabled() is true;
        // otherwise the actual permission state is read from Settings.
        if (it.resultCode == Activity.RESULT_OK && FeatureFlags.isOverlayEnabled()) {
            onPermissionResult(true)
        } else {
            if (!Settings.canDrawOverlays(this)) {
                // With showConsent, the dialog can come back after each denial until the
                // permission is granted or the activity finishes.
                if (showConsent) {
                    requestOverlayPermission(isRetryAllowed, showConsent, activityLauncher, onPermissionResult)
                } else
                    onPermissionResult(false)
            } else {
                onPermissionResult(true)
            }
        }
    }
}

internal fun Activity.retryOverlayRequest(
    isRetryAllowed: Boolean,
    showConsent: Boolean,
    activityLauncher: ActivityLauncher<Intent, ActivityResult>?,
    onPermissionResult: (granted: Boolean) -> Unit,
) {
    // Reached from the dialog's neutral button. With retries off, the flow ends here without
    // calling onPermissionResult.
    if (isRetryAllowed) requestOverlayPermission(isRetryAllowed, showConsent, activityLauncher, onPermissionResult)
}

internal fun Activity.retryOverlayRequestLater(
    isRetryAllowed: Boolean,
    showConsent: Boolean,
    activityLauncher: ActivityLauncher<Intent, ActivityResult>?,
    onPermissionResult: (granted: Boolean) -> Unit,
) {
    if (isRetryAllowed) requestOverlayPermission(isRetryAllowed, showConsent, activityLauncher, onPermissionResult)
}

/**
 * Below Android 13 (TIRAMISU) notifications need no runtime grant, so this is true there. From 13
 * on, it reflects the POST_NOTIFICATIONS grant.
 */
internal val Context.canPostNotifications: Boolean
    get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PERMISSION_GRANTED

internal fun NavController.navigateSafely(navDirections: NavDirections) {
    try {
        // Navigates only when the current destination defines the action id, so a call from a
        // destination without that action is skipped rather than throwing. Any other exception is
        // printed and swallowed.
        currentDestination?.getAction(navDirections.actionId)?.also { navigate(navDirections) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

