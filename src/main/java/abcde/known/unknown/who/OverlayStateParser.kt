package abcde.known.unknown.who

import com.alrato.game2048.service.OverlaySessionState

object OverlayStateParser {

    /**
     * A stored name that is not a state reads as STOPPED.
     */
    fun parse(name: String): OverlaySessionState =
        OverlaySessionState.entries.firstOrNull { it.name == name } ?: OverlaySessionState.STOPPED
}
