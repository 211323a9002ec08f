/*
 * Models a response with a single result object, with ObjectError as its locally built failure. It
 * follows the same pattern as the list model, minus paging.
 */
package com.alrato.game2048.shared.network.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ObjectBaseModel<T>(
    @SerializedName("result")
    var data:T?
): BaseModel(
    code = 0,
    "Something went wrong",
    errorType = Pair("Error","Something went wrong")
){
    /**
     * Maps errorMessage.first to errorTitle, errorMessage.second to message, and errorCode to
     * code, leaving errorType at its default.
     */
    class ObjectError<T>(
        errorCode: Int,
        errorMessage: Pair<String, String>,
        data: T?
    ): ObjectBaseModel<T>(data) {
        init {
            this.errorTitle = errorMessage.first
            this.message = errorMessage.second
            this.code = errorCode
            }
        }
}
