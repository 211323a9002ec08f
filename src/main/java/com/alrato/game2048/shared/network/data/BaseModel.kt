/*
 * Holds the status fields shared by every API response: server code, description, message, plus an
 * error title and pair set locally. isSecurityException marks the codes 496 to 499 that
 * BaseApiResponse assigns for integrity failures and handshake errors.
 */
package com.alrato.game2048.shared.network.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseModel(
    @SerializedName("statusCode")
    var code: Int = 0,

    @SerializedName("statusDesc")
    var statusDesc: String = "",

    @SerializedName("statusText")
    var message: String = "",

    var errorType:Pair<String, String>,

    var errorTitle:String? = null

){

    /**
     * Has a private setter, so only Gson can set it; locally built error models therefore always
     * report false.
     */
    @SerializedName("status")
    var success: Boolean = false
        private set

    val token: String = ""

    /**
     * For example, code 497 (rooted device) gives true, while 400 or 404 gives false.
     */
    val isSecurityException: Boolean get() {
        return when (code) {
            499, 496, 498, 497 -> true
            else -> false
        }
    }
}
