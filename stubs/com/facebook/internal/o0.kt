// Stand-in for com.facebook.internal.o0, an obfuscated name found in no facebook-core release;
// used by the app as a holder of the last process lifecycle event.
package com.facebook.internal

import androidx.lifecycle.Lifecycle

class o0(var a: Lifecycle.Event)
