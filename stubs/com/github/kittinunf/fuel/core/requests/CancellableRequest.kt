// Stand-in for com.github.kittinunf.fuel.core.requests.CancellableRequest (Fuel). getOrNull is a
// name found in no release (Fuel 2.3.1 has getFor). Nothing here wraps a request, so getOrNull
// finds no wrapper.
package com.github.kittinunf.fuel.core.requests

class CancellableRequest private constructor() {
    val isCancelled = false

    companion object {
        fun getOrNull(request: Any?): CancellableRequest? = null
    }
}
