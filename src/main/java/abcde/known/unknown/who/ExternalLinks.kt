package abcde.known.unknown.who

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Links the app opens outside itself: a web page, or the app's page in the store.
 */
object ExternalLinks {
    private const val STORE_URL = "https://play.google.com/store/apps/details?id="

    /** Opens the URL in the app that handles it; nothing happens when none does. */
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("ExternalLinks", "No app opens $url")
        }
    }

    fun openStore(context: Context) {
        openUrl(context, STORE_URL + context.packageName)
    }
}

object KeyboardUtils {
    fun hideKeyboard(view: View?) {
        view ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
