/*
 * Deletes the account through the repository on the IO dispatcher and passes each result to
 * DeleteUserAccountCollector. An upstream exception that has a message becomes an OnApiFailure
 * event.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.UserRepository
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun UserViewModel.collectDeleteUserAccount(params: Map<String, Any?>) {
    UserRepository.instance.deleteUser(params, Dispatchers.IO)
        .onStart { }
        .onCompletion { }
        .catch { e -> e.message?.let { store.dispatch(UserEvents.OnApiFailure(it)) } }
        .collect(DeleteUserAccountCollector(this))
}
