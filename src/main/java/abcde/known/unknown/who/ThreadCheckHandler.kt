package abcde.known.unknown.who

/**
 * Records whether thread-check reports have been turned on.
 */
object ThreadCheckHandler {
    @Volatile
    var enabled = false
        private set

    fun enable() {
        enabled = true
    }
}
