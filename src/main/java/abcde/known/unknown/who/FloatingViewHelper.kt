package abcde.known.unknown.who

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.alrato.game2048.service.FloatingViewService

/**
 * The game overlay from an activity: showing it (when the app may draw over others) and sending
 * the app to the background so the overlay stays alone on screen.
 */
object FloatingViewHelper {
    fun showFloatingView(activity: Activity, isNewGame: Boolean = false) {
        if (!Settings.canDrawOverlays(activity)) return
        val intent = Intent(activity, FloatingViewService::class.java)
            .setAction("show_overlay_view")
            .putExtra("is_new_game", isNewGame)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) activity.startForegroundService(intent)
        else activity.startService(intent)
    }

    fun minimizeApp(activity: Activity) {
        activity.moveTaskToBack(true)
    }
}
