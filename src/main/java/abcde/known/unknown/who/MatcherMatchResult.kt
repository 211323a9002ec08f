package abcde.known.unknown.who

import java.util.regex.Matcher

/**
 * The match that [matcher] has just made in [input]. It reads the matcher, so the matcher must not
 * search again while this is in use; [next] searches on a new matcher.
 */
class MatcherMatchResult(private val matcher: Matcher, private val input: CharSequence) : MatchResult {
    override val range: IntRange
        get() = matchRange(matcher)

    override val value: String
        get() = matcher.group()

    override val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun iterator(): Iterator<MatchGroup?> = (0 until size).map { get(it) }.iterator()

        override fun get(index: Int): MatchGroup? = matcher.group(index)?.let { MatchGroup(it, groupRange(matcher, index)) }
    }

    override val groupValues: List<String>
        get() = List(matcher.groupCount() + 1) { matcher.group(it) ?: "" }

    /**
     * An empty match moves on one character, so the search always advances.
     */
    override fun next(): MatchResult? {
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        return if (nextIndex <= input.length) matcher.pattern().matcher(input).findFromIndex(nextIndex, input) else null
    }
}
