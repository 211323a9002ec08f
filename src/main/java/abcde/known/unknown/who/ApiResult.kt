/*
 * Models a call's outcome: Success carrying data, Failure carrying an ApiError, or Empty.
 */
package abcde.known.unknown.who

import com.fenrinix.data.base.model.networkLayer.layerSpecifics.ApiError

sealed class ApiResult<T> {
    class Success<T>(var data: T) : ApiResult<T>()
    class Failure<T>(val apiError: ApiError) : ApiResult<T>()
    class Empty<T> : ApiResult<T>()
}
