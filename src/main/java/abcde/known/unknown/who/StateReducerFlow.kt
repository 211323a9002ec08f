package abcde.known.unknown.who

/**
 * A view model's store: the current state, and events in. send, sendEvent, handleEvent and post
 * are the names callers use for dispatch; all of them are dispatch.
 */
interface StateReducerFlow<STATE, EVENT> : EventfulStateFlow<STATE, EVENT> {
    fun send(event: EVENT) = dispatch(event)

    fun sendEvent(event: EVENT) = dispatch(event)

    fun handleEvent(event: EVENT) = dispatch(event)

    fun post(event: EVENT) = dispatch(event)
}
