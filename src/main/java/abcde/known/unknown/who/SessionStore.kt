package abcde.known.unknown.who

/**
 * The name some callers use for SessionPrefs.
 */
typealias SessionStore = SessionPrefs
