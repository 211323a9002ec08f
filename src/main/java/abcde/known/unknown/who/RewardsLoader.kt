package abcde.known.unknown.who

/**
 * The rewards loader; only the type is named.
 */
class RewardsLoader
