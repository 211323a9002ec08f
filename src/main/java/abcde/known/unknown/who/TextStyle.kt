package abcde.known.unknown.who

/**
 * How an item's text is drawn; only the type is named.
 */
interface TextStyle
