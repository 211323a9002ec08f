package abcde.known.unknown.who

import java.text.DecimalFormat

object DecimalFormatCache {
    /**
     * ENABLED is a compile-time constant, so isEnabled always returns false.
     */
    private const val ENABLED = false

    // One cached formatter slot per thread for each of the four formats
    private val formatters = arrayOf(
        ThreadLocal<DecimalFormat>(),
        ThreadLocal<DecimalFormat>(),
        ThreadLocal<DecimalFormat>(),
        ThreadLocal<DecimalFormat>()
    )

    fun isEnabled(): Boolean {
        return ENABLED
    }
}
