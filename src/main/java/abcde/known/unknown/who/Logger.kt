package abcde.known.unknown.who

import android.util.Log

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

    fun error(tag: String, message: String) = logError(tag, message)
}
