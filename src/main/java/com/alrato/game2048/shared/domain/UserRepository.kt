package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiServiceProvider
import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.network.data.BaseApiResponse
import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A single shared instance; each method returns a cold flow that calls the API once per
 * collection.
 */
object UserRepository : BaseApiResponse() {

    fun registerDevice(
        params: Map<String, Any>
    ): Flow<ObjectBaseModel<SessionInfo>> {
        return flow<ObjectBaseModel<SessionInfo>> {
            // Any failure thrown inside runCatching is swallowed, so on error this flow completes
            // without emitting anything instead of signalling an error.
            runCatching {
                emit(
                    safeApiCall {
                        ApiServiceProvider.generalApiService().registerDevice(params)
                    }
                )
            }
        }
    }

    fun updateRegisteredDevicesUserInfo(
        params: Map<String, Any>
    ): Flow<ObjectBaseModel<SessionInfo>> {
        return flow<ObjectBaseModel<SessionInfo>> {
            runCatching {
                emit(
                    safeApiCall {
                        ApiServiceProvider.userApiService().updateRegisteredDevicesUserInfo(params)
                    }
                )
            }
        }
    }

    fun socialLogin(
        params: Map<String, Any>
    ): Flow<ObjectBaseModel<User>> {
        return flow<ObjectBaseModel<User>> {
            runCatching {
                emit(
                    safeApiCall {
                        ApiServiceProvider.userApiService().socialLogin(params)
                    }
                )
            }
        }
    }

    fun setFcmToken(params: Map<String, String>): Flow<BaseModel> {
        return flow<BaseModel> {
            runCatching {
                // execute() runs the request synchronously, blocking whichever thread collects
                // this flow.
                val resultApi =
                    ApiServiceProvider.userApiService().setFcmToken(params)?.execute()
                // A missing call or any non-200 answer is treated as a failure
                if (resultApi == null || resultApi.code() != 200) {
                    // The enclosing runCatching catches this, so callers see an empty flow rather
                    // than the message.
                    throw Throwable(resultApi?.message())
                }
                emit(resultApi.body())
            }
        }
    }
}
