// Stand-in for com.github.kittinunf.fuel.core.requests.CancellableRequest (Fuel). getOrNull is a
// name found in no release (Fuel 2.3.1 has getFor). A request becomes cancellable by wrapping it;
// getOrNull finds the wrapper of a request, or null when it was never wrapped.
package com.github.kittinunf.fuel.core.requests

import java.util.Collections
import java.util.WeakHashMap

class CancellableRequest(request: Any) {
    @Volatile
    var isCancelled = false
        private set

    init {
        wrappers[request] = this
    }

    fun cancel() {
        isCancelled = true
    }

    companion object {
        private val wrappers: MutableMap<Any, CancellableRequest> = Collections.synchronizedMap(WeakHashMap())

        fun getOrNull(request: Any?): CancellableRequest? = request?.let { wrappers[it] }
    }
}
