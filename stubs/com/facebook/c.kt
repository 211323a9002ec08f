// Stand-in for com.facebook.c, an obfuscated name found in no facebook-core release; read here as
// the SDK's "is it initialised" check. The stand-in SDK counts as initialised once its login
// (LoginManager.getInstance or CallbackManager.Factory.create) has been used.
package com.facebook

object c {
    @Volatile
    private var initialized = false

    internal fun initialize() {
        initialized = true
    }

    fun p(): Boolean = initialized
}
