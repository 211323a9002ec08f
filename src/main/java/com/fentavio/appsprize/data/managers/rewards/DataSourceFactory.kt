/*
 * Singleton no-argument function that yields a RewardsDataSource, built without arguments on each
 * call.
 */
package com.fentavio.appsprize.data.managers.rewards

import abcde.known.unknown.who.RewardsDataSource

object DataSourceFactory : () -> RewardsDataSource {

    override fun invoke() = RewardsDataSource()
}
