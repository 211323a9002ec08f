package abcde.known.unknown.who

import android.util.Patterns
import com.alrato.game2048.service.OverlaySessionState

object OverlayStateParser {

    /**
     * A stored name that is not a state reads as STOPPED.
     */
    fun parse(name: String): OverlaySessionState =
        OverlaySessionState.entries.firstOrNull { it.name == name } ?: OverlaySessionState.STOPPED

    /** A web address the app may open. */
    fun isValid(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()

    /** A parent app's user id came with the intent. */
    fun isValidParentId(id: String?): Boolean = !id.isNullOrBlank()
}
