/*
 * Exposes the version check as a cold flow that routes the request through the shared repository,
 * emitting an AppConfig-typed response.
 */
package com.alrato.game2048.shared.domain

import com.alrato.game2048.shared.model.AppConfig
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun versionCheckFlow(params: Map<String,Any>): Flow<ObjectBaseModel<AppConfig>> = flow {
    try {
        // Runs once per collection; collectors get exactly one value only when safeApiCall returns
        // normally.
        emit(UserRepository.instance.safeApiCall { versionCheckRequest(params) })
    } catch (e: Throwable) {
        // failures are swallowed; the flow completes without emitting
    }
}
