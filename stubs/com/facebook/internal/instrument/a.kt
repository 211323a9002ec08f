// Stand-in for com.facebook.internal.instrument.a, an obfuscated name found in no facebook-core
// release; read here as "turn on the crash shield's instrumentation". The stand-in instruments
// nothing and only records that it was asked.
package com.facebook.internal.instrument

object a {
    @Volatile
    var enabled = false
        private set

    fun b() {
        enabled = true
    }
}
