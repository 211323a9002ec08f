/*
 * Runs the profile update through the repository on the IO dispatcher, feeding each response to
 * UpdateProfileCollector and turning exceptions from the repository flow into API failure events.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.UserRepository
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Suspends until the flow completes; an exception without a message dispatches nothing.
 */
internal suspend fun UserViewModel.updateUserProfileAction(u: Map<String, Any?>) {
    UserRepository.instance.updateUserProfile(u, Dispatchers.IO)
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
        .collect(UpdateProfileCollector(this))
}
