/*
 * Acts as a no-argument function that yields a RewardsStore when invoked.
 */
package com.fentavio.appsprize.data.managers.rewards

import abcde.known.unknown.who.RewardsComponent
import abcde.known.unknown.who.RewardsStore

class CacheFactory(
    val dependencies: RewardsComponent
) : () -> RewardsStore {

    /**
     * Calls storageProvider() again on every invocation.
     */
    override fun invoke() = RewardsStore(dependencies.context, dependencies.config.storageProvider())
}
