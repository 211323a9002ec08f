/*
 * Models a paged list response: the result list plus current page, total pages and total records,
 * all filled by Gson. ListError builds a failed response locally without any server data.
 */
package com.alrato.game2048.shared.network.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ListBaseModel<T: Any?>(
    @SerializedName("result")
    var data: List<T>?
): BaseModel(
    code = 0,
    "Something went wrong",
    errorType = Pair("Error","Something went wrong")
){
    @SerializedName("current_page")
    var currentPage: Int = 0
        private set

    @SerializedName("total_page")
    var totalPage: Int = 0
        private set

    @SerializedName("total_records")
    var totalRecords: Int = 0
        private set

    /**
     * Copies the pair's first element into errorTitle and its second into message; errorType keeps
     * its default and the page counters stay 0.
     */
    class ListError<T: Any?>(
        errorCode: Int,
        errorMessage: Pair<String, String>,
        data: List<T>?
    ): ListBaseModel<T>(data) {
        init {
            this.errorTitle = errorMessage.first
            this.message = errorMessage.second
            this.code = errorCode
            }
        }
    }
