/*
 * Wraps two report-style calls from GeneralApiService in cold flows. Each flow sends its request
 * through safeApiCall, which it inherits from BaseApiResponse, emits the single result and runs
 * its upstream work on a chosen context.
 */
package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient

import com.alrato.game2048.shared.network.data.BaseApiResponse
import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.home.home.domain.GameRepository

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object GeneralRepository : BaseApiResponse(), CoroutineScope {

    /**
     * Coroutines launched in this object's own scope run on Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun sendFeedback(
        param: Map<String, Any?>, dispatcher: CoroutineContext
    ): Flow<ObjectBaseModel<BaseModel>> {
        // The flow is cold: no request goes out until it is collected, and each new collection
        // sends the feedback again. flowOn moves only this upstream block onto dispatcher.
        return flow {
            // Failures are dropped; the flow then completes without emitting.
            runCatching {
                val response = safeApiCall {
                    ApiClient.generalApi().sendFeedback(param)
                }
                emit(response)
            }
        }.flowOn(dispatcher)
    }

    fun sendYoutubePlayEvent(param: Map<String, Any?>): Flow<ObjectBaseModel<BaseModel>> {
        return flow {
            // Failures are dropped; the flow then completes without emitting.
            runCatching {
                val response = safeApiCall {
                    ApiClient.generalApi().sendYoutubePlaybackLogs(param)
                }
                emit(response)
            }
        }.flowOn(GameRepository.coroutineContext)
    }
}
