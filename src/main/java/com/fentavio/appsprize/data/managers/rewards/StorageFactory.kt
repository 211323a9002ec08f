/*
 * Produces a StorageHandle when invoked, from the same context and storage provider inputs that
 * CacheFactory uses.
 */
package com.fentavio.appsprize.data.managers.rewards

import abcde.known.unknown.who.RewardsComponent
import com.fentavio.appsprize.data.storage.StorageHandle

class StorageFactory(
    val dependencies: RewardsComponent
) : () -> StorageHandle {

    override fun invoke() = StorageHandle(dependencies.context, dependencies.config.storageProvider())
}
