package abcde.known.unknown.who

/**
 * Records whether ANR reports have been turned on.
 */
object AnrReportHandler {
    @Volatile
    var enabled = false
        private set

    fun enable() {
        enabled = true
    }
}
