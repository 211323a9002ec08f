package abcde.known.unknown.who

/**
 * Records whether crash reports have been turned on.
 */
object CrashReportHandler {
    @Volatile
    var enabled = false
        private set

    fun enable() {
        enabled = true
    }
}
