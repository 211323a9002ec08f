package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Nothing is requested until collection. Every collect repeats the auth call and yields at most
 * one response.
 */
fun userFlow(params: Map<String, Any?>): Flow<ObjectBaseModel<User?>> {
    return flow {
        // A failed request or emit is swallowed; nothing is emitted in that case.
        runCatching {
            val response = UserRepository.instance.safeApiCall {
                ApiClient.generalApi().apiAuth(params)
            }
            emit(response)
        }
    }
}
