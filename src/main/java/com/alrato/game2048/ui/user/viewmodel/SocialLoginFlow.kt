/*
 * Starts the social login request on Dispatchers.IO and routes each response to a
 * SocialLoginCollector built with both given users.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.UserRepository
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun socialLoginFlow(
    params: Map<String, Any?>,
    viewModel: UserViewModel,
    user: User,
    otherUser: User,
) {
    UserRepository.instance
        .socialLogin(params, Dispatchers.IO)
        .onStart { }
        .onCompletion { }
        .catch { error ->
            error.message?.let { viewModel.store.dispatch(UserEvents.OnApiFailure(it)) }
        }
        .collect(SocialLoginCollector(viewModel, user, otherUser))
}
