/*
 * Runs the hidden login request on Dispatchers.IO and passes each emitted response to a
 * HiddenLoginCollector.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.UserRepository
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun hiddenLoginFlow(
    params: Map<String, Any?>,
    viewModel: UserViewModel,
    useCallback: Boolean,
    callback: (Boolean) -> Unit,
) {
    UserRepository.instance
        .hiddenLogin(params, Dispatchers.IO)
        .onStart { }
        .onCompletion { }
        .catch { error ->
            error.message?.let { viewModel.store.dispatch(UserEvents.OnApiFailure(it)) }
        }
        .collect(HiddenLoginCollector(useCallback, callback, viewModel))
}
