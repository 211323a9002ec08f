package abcde.known.unknown.who

import android.content.Context

/**
 * What the rewards factories are built from: a context and the configuration.
 */
interface RewardsComponent {
    val context: Context
    val config: Config

    interface Config {
        fun storageProvider(): Any?
    }
}
