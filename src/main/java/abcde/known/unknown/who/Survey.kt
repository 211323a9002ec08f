package abcde.known.unknown.who

/**
 * Part of a survey response; only the type is named.
 */
class Survey
