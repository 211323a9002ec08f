package abcde.known.unknown.who

/**
 * Ranges from a start index and an end index one past the last, as regex matches report them.
 */
object RangeFactory {
    fun create(start: Int, endExclusive: Int): IntRange = start until endExclusive
}
