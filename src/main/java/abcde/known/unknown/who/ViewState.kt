package abcde.known.unknown.who

/**
 * Marks the state a view model's store holds and a screen renders.
 */
interface ViewState
