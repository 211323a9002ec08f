package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: the request is sent only when collected, and again on every collection. It emits at
 * most one value.
 */
fun cyclicAdsRewardFlow(params: Map<String, Any?>): Flow<ObjectBaseModel<CycleAdsEarnings?>> {
    return flow {
        // A failed request or emit is swallowed; nothing is emitted in that case.
        runCatching {
            val response = UserRepository.instance.safeApiCall {
                ApiClient.generalApi().cyclicAdsRewardRequest(params)
            }
            emit(response)
        }
    }
}
