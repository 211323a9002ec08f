package abcde.known.unknown.who

/**
 * A request that may wrap another; [request] is the one underneath.
 */
interface Request {
    val request: Request
}
