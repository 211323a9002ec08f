package abcde.known.unknown.who

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alrato.game2048.controller.Controller
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics over Firebase Analytics: the start, the signed-in user and language changes
 * go out as events. currentFragment keeps the wallet screen a host shows across recreation.
 */
object AnalyticsManager {
    var currentFragment: Fragment? = null

    private val analytics get() = FirebaseAnalytics.getInstance(Controller.requireContext())

    fun initialize() {
        analytics.logEvent("app_start", null)
    }

    fun refreshAnalytics(language: String, platformCode: String, onDone: (() -> Unit)?) {
        analytics.logEvent("language_changed", Bundle().apply {
            putString("language", language)
            putString("platform", platformCode)
        })
        onDone?.invoke()
    }

    fun identifyUser(userId: String, packageName: String, onProduction: Boolean) {
        analytics.logEvent("identify_user", Bundle().apply {
            putString("user_id", userId)
            putString("package_name", packageName)
            putBoolean("on_production", onProduction)
        })
    }
}
