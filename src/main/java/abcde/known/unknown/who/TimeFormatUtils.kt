package abcde.known.unknown.who

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatUtils {
    /**
     * Epoch milliseconds in the pattern, in the device's time zone and locale.
     */
    fun formatTimestamp(timestamp: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
}
