/*
 * Exposes the profile-photo upload as a cold flow that routes the request through the shared
 * repository's safeApiCall wrapper.
 */
package com.alrato.game2048.shared.domain

import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun uploadUserProfilePhotoFlow(photo: String): Flow<ObjectBaseModel<User>> = flow {
    try {
        // Each collection repeats the upload; collectors get exactly one value only when
        // safeApiCall returns normally.
        emit(UserRepository.instance.safeApiCall { uploadUserProfilePhotoRequest(photo) })
    } catch (e: Throwable) {
        // failures are swallowed; the flow completes without emitting
    }
}
