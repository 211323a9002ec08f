/*
 * Yields chars from first to last, moving by step. If first lies beyond last in the step's
 * direction, the iterator is empty and hasNext starts false.
 */
package abcde.known.unknown.who

import java.util.NoSuchElementException

internal class CharRangeIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val step: Int = step
    private val last: Int = last.code

    private var hasMore: Boolean = if (step > 0) first.code <= this.last else first.code >= this.last

    private var next: Int = if (hasMore) first.code else this.last

    override fun hasNext(): Boolean = hasMore

    override fun nextChar(): Char {
        val value = next
        // Iteration stops only when the value equals last exactly, so last must be a whole number
        // of steps from first.
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
