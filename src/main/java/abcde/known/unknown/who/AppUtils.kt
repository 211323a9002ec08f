package abcde.known.unknown.who

import android.util.Log

object AppUtils {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * Upper-cases the segment and turns each digit and letter forward by shift within its own
     * range, so "ab9z" with shift 4 gives "EF3D"; other characters stay as they are.
     */
    fun encodeSegment(segment: String, shift: Int): String {
        return segment.uppercase().map { char ->
            when (char) {
                in '0'..'9' -> '0' + (char - '0' + shift).mod(10)
                in 'A'..'Z' -> 'A' + (char - 'A' + shift).mod(26)
                else -> char
            }
        }.joinToString("")
    }
}
