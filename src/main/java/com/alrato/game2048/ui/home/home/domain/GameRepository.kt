/*
 * Wraps each game-related server request in a cold Flow that emits at most one wrapped result and
 * runs its work on the IO dispatcher. Each method builds its parameter map into one call on
 * ApiClient.generalApi(), passes it through the inherited safeApiCall, and emits the result.
 * Nothing is sent until the Flow is collected, and collecting it again sends the request again.
 */
package com.alrato.game2048.ui.home.home.domain

import abcde.known.unknown.who.ApiClient
import com.alrato.game2048.service.AppUserStates
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.shared.network.data.BaseApiResponse
import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.home.home.model.GameResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object GameRepository : BaseApiResponse(), CoroutineScope {
    /**
     * Returns the object itself, so code that uses instance and code that names GameRepository
     * directly share the same single state.
     */
    val instance get() = this

    /**
     * flowOn(coroutineContext) in every method reads this, so the request and safeApiCall run on
     * IO while the collector keeps its own dispatcher.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO

    suspend fun startNewGame(param: Map<String, Any?>): Flow<ObjectBaseModel<GameResponse>> {
        return flow {
            // If anything inside throws, runCatching discards the exception and the flow completes
            // with nothing emitted. Collectors must therefore cope with zero values.
            runCatching {
                emit(safeApiCall { ApiClient.generalApi().startNewGame(param) })
            }

        }.flowOn(coroutineContext)
    }

    suspend fun watchVideoForChance(param: Map<String, Any?>): Flow<ObjectBaseModel<GameResponse>> {
        return flow {
            runCatching {
                emit(safeApiCall { ApiClient.generalApi().watchVideoForChance(param) })
            }

        }.flowOn(coroutineContext)
    }


    suspend fun finishGame(param: Map<String, Any?>): Flow<ObjectBaseModel<GameResponse>> {
        return flow {
            runCatching {
                emit(safeApiCall { ApiClient.generalApi().finishGame(param) })
            }

        }.flowOn(coroutineContext)
    }

    /**
     * Not marked suspend, unlike the three methods above. Building a cold flow needs no
     * suspension, so both kinds can be called the same way.
     */
    fun finishGameCrashed(param: Map<String, Any?>): Flow<ObjectBaseModel<BaseModel>> {
        return flow {
            runCatching {
                emit(safeApiCall { ApiClient.generalApi().finishGameCrashed(param) })
            }

        }.flowOn(coroutineContext)
    }


    fun saveGameProgress(param: Map<String, Any?>): Flow<ObjectBaseModel<CycleAdsEarnings>> {
        return flow {
            runCatching {
                emit(safeApiCall { ApiClient.generalApi().saveGameProgress(param) })
            }

        }.flowOn(coroutineContext)
    }


    fun getUserOverlayStats(param: Map<String, Any?>): Flow<ObjectBaseModel<AppUserStates>> {
        return flow {
            runCatching {
                emit(safeApiCall { ApiClient.generalApi().getUserOverlayStats(param) })
            }

        }.flowOn(coroutineContext)
    }



}
