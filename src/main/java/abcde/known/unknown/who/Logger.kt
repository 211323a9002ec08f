package abcde.known.unknown.who

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alrato.game2048.R

/**
 * The app's log lines, through android.util.Log.
 */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logActivity(activity: Activity, code: Int) = log(activity.localClassName, "event $code")

    fun logEvent(activity: Activity) = log(activity.localClassName, "event")

    fun logClick(view: View) {
        if (view.id != View.NO_ID) log("Click", view.resources.getResourceEntryName(view.id))
    }

    /** Log lines go straight to the system log, so there is nothing left to flush. */
    fun flushLogs() = Unit

    fun showError(activity: Activity) =
        Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show()

    // The system bars' sizes from the activity's window; 0 until the window has insets.
    fun getStatusBarHeight(activity: Activity): Int = systemBars(activity)?.top ?: 0

    fun getNavigationBarHeight(activity: Activity): Int = systemBars(activity)?.bottom ?: 0

    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    private fun systemBars(activity: Activity) = activity.window.peekDecorView()?.let { ViewCompat.getRootWindowInsets(it) }
        ?.getInsets(WindowInsetsCompat.Type.systemBars())
}
