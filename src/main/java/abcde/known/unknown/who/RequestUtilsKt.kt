/*
 * True only when a CancellableRequest is found for the wrapped request and reports cancelled;
 * otherwise false.
 */
package abcde.known.unknown.who

import com.github.kittinunf.fuel.core.requests.CancellableRequest

internal val Request.isCancelled: Boolean
    get() = CancellableRequest.getOrNull(this.request)?.isCancelled ?: false
