package abcde.known.unknown.who

/**
 * Records whether error reports have been turned on.
 */
object ErrorReportHandler {
    @Volatile
    var enabled = false
        private set

    fun enable() {
        enabled = true
    }
}
