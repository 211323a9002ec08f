package abcde.known.unknown.who

/**
 * When the server's app config was dated, and when the app last fetched it.
 */
object ConfigTimePrefs {
    fun setConfigDate(date: Long) = PrefsManager.getInstance().putLong("config_date", date)

    fun setLastCheckTime(time: Long) = PrefsManager.getInstance().putLong("config_last_check_time", time)
}
