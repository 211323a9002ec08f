package abcde.known.unknown.who

import java.util.regex.Matcher

/**
 * Attempts to find the next subsequence of the input sequence that matches the pattern,
 * starting at the specified [startIndex].
 *
 * This function is similar to [Matcher.find][java.util.regex.Matcher.find],
 * but it returns a nullable [MatchResult] instead of a boolean true or false result,
 * so it can be used directly as a value or in null checks.
 *
 * @return [MatchResult] or `null` if no match was found.
 */
public inline fun Matcher.findAt(startIndex: Int, input: CharSequence): MatchResult? {
    return findFromIndex(startIndex, input)
}

/**
 * Attempts to match the entire input sequence against the pattern starting at the beginning of the input sequence.
 *
 * This function is similar to [Matcher.matches][java.util.regex.Matcher.matches],
 * but it returns a nullable [MatchResult] instead of a boolean true or false result,
 * so it can be used directly as a value or in null checks.
 *
 * @return [MatchResult] or `null` if the input sequence doesn't match the pattern.
 */
public inline fun Matcher.matchWhole(input: CharSequence): MatchResult? {
    return matchEntire(input)
}

/**
 * Returns the range of character positions matched by this [MatchResult] instance.
 */
public inline val java.util.regex.MatchResult.rangeOf: IntRange
    get() = matchRange(this)

/**
 * Returns the range of character positions matched by the capturing group
 * with the specified [groupIndex].
 * @param groupIndex the index of capturing group.
 *
 * See [java.util.regex.Matcher.start] for details.
 */
public inline operator fun java.util.regex.MatchResult.get(groupIndex: Int): IntRange {
    return groupRange(this, groupIndex)
}

/**
 * find(startIndex) resets the matcher before it searches. A startIndex below 0 or beyond the input
 * length throws IndexOutOfBoundsException.
 */
public fun Matcher.findFromIndex(startIndex: Int, input: CharSequence): MatchResult? = if (find(startIndex)) MatcherMatchResult(this, input) else null

/**
 * Unlike find, matches() needs the whole region to match.
 */
public fun Matcher.matchEntire(input: CharSequence): MatchResult? = if (matches()) MatcherMatchResult(this, input) else null

/**
 * start() is inclusive and end() exclusive. For example, "bc" in "abcd" gives start 1 and end 3.
 */
public fun matchRange(result: java.util.regex.MatchResult): IntRange = RangeFactory.create(result.start(), result.end())

/**
 * For a group that took no part in the match, start and end both return -1.
 */
public fun groupRange(result: java.util.regex.MatchResult, groupIndex: Int): IntRange = RangeFactory.create(result.start(groupIndex), result.end(groupIndex))
