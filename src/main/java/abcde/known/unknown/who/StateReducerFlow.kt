package abcde.known.unknown.who

/**
 * A view model's store: the current state, and events in through dispatch.
 */
interface StateReducerFlow<STATE, EVENT> : EventfulStateFlow<STATE, EVENT>
