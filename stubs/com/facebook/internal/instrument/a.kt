// Stand-in for com.facebook.internal.instrument.a, an obfuscated name found in no facebook-core
// release; read here as "turn on the crash shield's instrumentation". The stand-in instruments
// nothing.
package com.facebook.internal.instrument

object a {
    fun b() {
    }
}
