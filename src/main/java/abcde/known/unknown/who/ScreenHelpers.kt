package abcde.known.unknown.who

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.FirebaseMessaging

/** A sheet or dialog fragment can be shown: the activity lives and has not saved its state. */
internal fun FragmentActivity.canShowFragment(): Boolean =
    !isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved

internal fun Context.areNotificationsEnabled(): Boolean =
    NotificationManagerCompat.from(this).areNotificationsEnabled()

/** Reports an ad that could not be shown. */
interface AdFailureListener {
    fun onAdFailedToShow(isFailedToShow: Boolean)
}

object NotificationSettingsHelper {
    /** Opens the system page of this app's notification settings. */
    fun open(activity: Activity) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", activity.packageName, null))
        }
        activity.startActivity(intent)
    }
}

/** The push token, and whether an activity can still show anything. */
object FcmHelper {
    /** callback gets the token and true, or an empty token and false when none could be had. */
    fun fetchToken(callback: (String, Boolean) -> Unit) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> callback(token ?: "", !token.isNullOrEmpty()) }
            .addOnFailureListener { callback("", false) }
    }

    fun isAlive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}

object WindowInsetsHelper {
    /** Hides the status and navigation bars; a swipe shows them for a while. */
    fun hideSystemBars(window: Window) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}

object ToastUtils {
    fun show(context: Context, message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

object InputValidator {
    fun isEmpty(text: String?): Boolean = text.isNullOrBlank()
}

/**
 * Keeps a sheet's content above the keyboard: while the keyboard shows, the root gets the
 * keyboard's height as bottom padding.
 */
class RootViewObserver(activity: Activity, root: View) {
    init {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val bottom = root.paddingBottom
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom + keyboard)
            insets
        }
    }
}
