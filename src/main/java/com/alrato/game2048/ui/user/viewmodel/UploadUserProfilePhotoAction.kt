/*
 * Sends a profile photo payload through the repository on the IO dispatcher, passing each response
 * to UploadPhotoCollector and turning exceptions from the repository flow into API failure events.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.UserRepository
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject

/**
 * The JSON object goes to the repository in its string form, and the call suspends until the flow
 * completes.
 */
internal suspend fun UserViewModel.uploadUserProfilePhotoAction(u: JSONObject) {
    UserRepository.instance.uploadUserProfilePhoto(u.toString(), Dispatchers.IO)
        .onStart {}
        .onCompletion {}
        .catch { e ->
            // Forward the error message, if any, as an API failure event
            e.message?.let {
                store.dispatch(
                    UserEvents.OnApiFailure(it),
                )
            }
        }
        .collect(UploadPhotoCollector(this))
}
