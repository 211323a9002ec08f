package abcde.known.unknown.who

import android.content.Context

/**
 * The rewards cache, holding the context and the storage provider it was made with.
 */
class RewardsStore(val context: Context, val storageProvider: Any?)
