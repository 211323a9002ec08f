/*
 * Sends the feedback params through the repository on the IO dispatcher and feeds each response to
 * FeedbackResponseCollector, so successes and server errors both become store events.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.GeneralRepository
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class SendFeedbackJob(private val params: HashMap<String, Any?>, private val viewModel: UserViewModel) {
    suspend fun run() {
        GeneralRepository.sendFeedback(params, Dispatchers.IO)
            .onStart {
            }
            .onCompletion {
            }
            .catch {
                // Upstream exceptions that carry a message dispatch OnApiFailure; those without
                // one end the flow silently.
                it.message?.also { m ->
                    viewModel.store.dispatch(UserEvents.OnApiFailure(m))
                }
            }.collect(FeedbackResponseCollector(viewModel))
    }
}
