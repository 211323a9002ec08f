package abcde.known.unknown.who

/**
 * The rewards data source; only the type is named.
 */
class RewardsDataSource
