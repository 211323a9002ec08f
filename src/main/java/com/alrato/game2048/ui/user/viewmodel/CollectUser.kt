/*
 * Fetches the user on the IO dispatcher, and UserCollector handles each emission. Upstream errors
 * with a message dispatch OnApiFailure; callers pass null for onSuccess to skip the callback.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.UserRepository
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch

internal suspend fun UserViewModel.collectUser(params: HashMap<String, Any?>, onSuccess: (() -> Unit)?) {
    UserRepository.instance.fetchUser(params, Dispatchers.IO)
        .catch { e -> e.message?.let { store.dispatch(UserEvents.OnApiFailure(it)) } }
        .collect(UserCollector(onSuccess, this))
}
