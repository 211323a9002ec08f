/*
 * Singleton no-argument function that yields a RewardsLoader, built without arguments on each
 * call.
 */
package com.fentavio.appsprize.data.managers.rewards

import abcde.known.unknown.who.RewardsLoader

object LoaderFactory : () -> RewardsLoader {

    override fun invoke() = RewardsLoader()
}
