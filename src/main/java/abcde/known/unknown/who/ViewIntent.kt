package abcde.known.unknown.who

/**
 * Marks an event a screen or a network result hands to a view model's store.
 */
interface ViewIntent
