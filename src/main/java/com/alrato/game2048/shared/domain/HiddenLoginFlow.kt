package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient
import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow emitting at most one response. Each collection sends the hidden login request again
 * with the same params.
 */
fun hiddenLoginFlow(params: Map<String, Any?>): Flow<ObjectBaseModel<BaseModel>> {
    return flow {
        // A failed request or emit is swallowed; nothing is emitted in that case.
        runCatching {
            val response = UserRepository.instance.safeApiCall {
                ApiClient.generalApi().hiddenLogin(params)
            }
            emit(response)
        }
    }
}
