/*
 * Wraps user, session, reward and notification endpoints of ApiClient.generalApi() in cold Flows,
 * each emitting the single result of safeApiCall or safeApiCallList, so no request is sent until
 * something collects the flow. The singleton is also a CoroutineScope bound to Dispatchers.IO, and
 * setFcmToken and fetchAppConfig use that context for flowOn. Most other methods take the context
 * from the caller, while the three single-argument overloads apply none. Five methods wrap their
 * body in runCatching and end without emitting when anything throws; the rest pass the exception
 * on to the collector.
 */
package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient
import com.alrato.game2048.shared.model.AppConfig
import com.alrato.game2048.shared.model.CanWatchVideoResponse
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.shared.model.EarnCoins
import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.network.data.BaseApiResponse
import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ListBaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.settings.model.Notification
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object UserRepository : BaseApiResponse(), CoroutineScope {
    @JvmField
    val instance = this

    /**
     * With no flowOn, the request runs in the collector's own context. The Map<String, Any>
     * parameter admits no null values, unlike the Any? maps of the overload that takes a
     * dispatcher.
     */
    fun registerDevice(
        params: Map<String, Any>
    ): Flow<ObjectBaseModel<SessionInfo>> {
        return flow<ObjectBaseModel<SessionInfo>> {
            // runCatching also traps an exception thrown by the collector from inside emit, so a
            // failure anywhere ends the flow quietly with no value.
            runCatching {
                emit(
                    safeApiCall {
                        ApiClient.generalApi().registerDevice(params)
                    }
                )
            }
        }
    }

    /**
     * Follows the same pattern as the first registerDevice: the call runs in the collector's
     * context and runCatching swallows failures.
     */
    fun updateRegisteredDevicesUserInfo(
        params: Map<String, Any>
    ): Flow<ObjectBaseModel<SessionInfo>> {
        return flow<ObjectBaseModel<SessionInfo>> {
            runCatching {
                emit(
                    safeApiCall {
                        ApiClient.generalApi().updateRegisteredDevicesUserInfo(params)
                    }
                )
            }
        }
    }

    /**
     * Also runs in the collector's context; a failed login yields an empty flow, not an error.
     */
    fun socialLogin(
        params: Map<String, Any>
    ): Flow<ObjectBaseModel<User>> {
        return flow<ObjectBaseModel<User>> {
            runCatching {
                emit(
                    safeApiCall {
                        ApiClient.generalApi().socialLogin(params)
                    }
                )
            }
        }
    }

    /**
     * Used as the flowOn target by setFcmToken and fetchAppConfig, so their requests run on the IO
     * pool whatever context the collector uses.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * flowOn moves the API call into dispatchers while the collector keeps its own context;
     * runCatching turns a failed check into a flow that completes empty.
     */
    suspend fun canWatchVideo(
        map: Map<String, Any?>,
        dispatchers: CoroutineContext
    ): Flow<ObjectBaseModel<CanWatchVideoResponse>> {
        return flow {
            runCatching {
                emit(safeApiCall { ApiClient.generalApi().canWatchVideo(map) })
            }
        }.flowOn(dispatchers)
    }

    suspend fun deleteUser(
        map: Map<String, Any?>,
        dispatchers: CoroutineContext
    ): Flow<ObjectBaseModel<BaseModel>> {
        return flow {
            runCatching {
                emit(safeApiCall { ApiClient.generalApi().deleteUser(map) })
            }
        }.flowOn(dispatchers)
    }

    suspend fun requestCycleAdsReward(
        map: Map<String, Any?>,
        dispatchers: CoroutineContext
    ): Flow<ObjectBaseModel<CycleAdsEarnings>> {
        return flow {
            // With no runCatching here, any exception from the call reaches the collector, which
            // must handle it.
            emit(safeApiCall { ApiClient.generalApi().cycleAdsReward(map) })
        }.flowOn(dispatchers)
    }

    suspend fun fetchNotificationList(
        map: Map<String, Any?>,
        dispatchers: CoroutineContext
    ): Flow<ListBaseModel<Notification>> {
        return flow {
            // Uses safeApiCallList rather than safeApiCall, which gives a ListBaseModel of
            // notifications.
            emit(safeApiCallList { ApiClient.generalApi().getNotifications(map) })
        }.flowOn(dispatchers)
    }

    fun fetchUser(param: Map<String, Any?>, dispatcher: CoroutineContext): Flow<ObjectBaseModel<User>> {
        return flow {
            emit(safeApiCall { ApiClient.generalApi().getUser(param) })
        }.flowOn(dispatcher)
    }

    fun hiddenLogin(
        param: Map<String, Any?>,
        dispatcher: CoroutineContext
    ): Flow<ObjectBaseModel<BaseModel>> {
        return flow {
            emit(safeApiCall { ApiClient.generalApi().hiddenLogin(param) })
        }.flowOn(dispatcher)
    }

    /**
     * Differs from the one-argument registerDevice by arity, so Kotlin picks this overload
     * whenever a context is passed.
     */
    suspend fun registerDevice(
        map: Map<String, Any?>,
        dispatchers: CoroutineContext
    ): Flow<ObjectBaseModel<SessionInfo>> {
        return flow {
            emit(safeApiCall { ApiClient.generalApi().registerDevice(map) })
        }.flowOn(dispatchers)
    }

    fun setFcmToken(params: Map<String, String>): Flow<BaseModel> {
        return flow {
            // Runs on Dispatchers.IO through the object's coroutineContext; the Map<String,
            // String> params cannot hold null values.
            emit(safeApiCall { ApiClient.generalApi().setFcmToken(params) })
        }.flowOn(coroutineContext)
    }

    fun socialLogin(param: Map<String, Any?>, dispatcher: CoroutineContext): Flow<ObjectBaseModel<User>> {
        return flow {
            emit(safeApiCall { ApiClient.generalApi().socialLogin(param) })
        }.flowOn(dispatcher)
    }

    fun updateRegisteredDevicesUserInfo(
        param: Map<String, Any?>,
        dispatcher: CoroutineContext
    ): Flow<ObjectBaseModel<SessionInfo>> {
        return flow {
            emit(safeApiCall { ApiClient.generalApi().updateRegisteredDevicesUserInfo(param) })
        }.flowOn(dispatcher)
    }

    fun updateUserProfile(param: Map<String, Any?>, dispatcher: CoroutineContext): Flow<ObjectBaseModel<User>> {
        return flow {
            emit(safeApiCall { ApiClient.generalApi().updateUserProfile(param) })
        }.flowOn(dispatcher)
    }

    /**
     * Takes a single String rather than a map and passes it to the endpoint unchanged.
     */
    fun uploadUserProfilePhoto(param: String, dispatcher: CoroutineContext): Flow<ObjectBaseModel<User>> {
        return flow {
            emit(safeApiCall { ApiClient.generalApi().uploadUserProfilePhoto(param) })
        }.flowOn(dispatcher)
    }

    suspend fun fetchAppConfig(map: Map<String, Any?>): Flow<ObjectBaseModel<AppConfig>> {
        return flow {
            // Even inside this suspend function, coroutineContext resolves to the object's member,
            // so the call runs on Dispatchers.IO rather than the caller's context.
            emit(safeApiCall { ApiClient.generalApi().versionCheck(map) })
        }.flowOn(coroutineContext)
    }

    suspend fun watchDailyRewardVideo(map: Map<String, Any?>, dispatchers: CoroutineContext): Flow<ObjectBaseModel<EarnCoins>> {
        return flow {
            // Errors are not caught here, so a failed daily reward request throws into the
            // collector.
            emit(safeApiCall { ApiClient.generalApi().watchDailyRewardVideo(map) })
        }.flowOn(dispatchers)
    }

    /**
     * The reward for a watched ad; type is "interstitial" or "rewarded".
     */
    suspend fun earnCoins(
        map: Map<String, Any?>,
        dispatchers: CoroutineContext
    ): Flow<ObjectBaseModel<EarnCoins>> {
        // Like watchDailyRewardVideo, this emits an EarnCoins result and lets any failure reach
        // the collector.
        return flow {
            emit(safeApiCall { ApiClient.generalApi().earnCoins(map) })
        }.flowOn(dispatchers)
    }
}
