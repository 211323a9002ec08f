/*
 * An immutable holder for an optional mute flag, created only through Builder.
 */
package abcde.known.unknown.who

class MuteSetting private constructor(val muted: Boolean?) {
    class Builder {
        var muted: Boolean? = null
        fun build(): MuteSetting {
            return MuteSetting(muted)
        }
    }
}
