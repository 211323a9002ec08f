// Stand-in for com.criteo.publisher.model.AdSize (Criteo publisher SDK, not served): an ad size,
// equal when width and height are.
package com.criteo.publisher.model

data class AdSize(val width: Int, val height: Int)
