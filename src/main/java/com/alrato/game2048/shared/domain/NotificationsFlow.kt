package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient
import com.alrato.game2048.shared.network.data.ListBaseModel
import com.alrato.game2048.ui.settings.model.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each collector triggers its own request. The flow completes after at most one list response.
 */
fun notificationsFlow(params: Map<String, Any?>): Flow<ListBaseModel<Notification>> {
    return flow {
        // A failed request or emit is swallowed; nothing is emitted in that case.
        runCatching {
            val response = UserRepository.instance.safeApiCallList {
                ApiClient.generalApi().getNotifications(params)
            }
            emit(response)
        }
    }
}
