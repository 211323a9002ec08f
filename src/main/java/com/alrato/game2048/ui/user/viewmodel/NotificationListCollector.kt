/*
 * Sits between the repository's notification flow and the view model's store. A 200 code
 * dispatches OnNotificationsResponse with the list data, and any other code dispatches
 * OnApiFailure with the reply's message.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.network.data.ListBaseModel
import com.alrato.game2048.ui.settings.model.Notification
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationListCollector(
    private val viewModel: UserViewModel
) : FlowCollector<ListBaseModel<Notification>?> {

    override suspend fun emit(value: ListBaseModel<Notification>?) =
        handleNotificationsResult(value)

    private suspend fun handleNotificationsResult(model: ListBaseModel<Notification>?) {
        // A null emission matches no branch and is ignored, as is a non-200 reply with a null
        // message.
        when {
            model != null && model.code == 200 -> {
                viewModel.store.dispatch(UserEvents.OnNotificationsResponse(model.data))
            }
            model != null -> model.message?.let {
                viewModel.store.dispatch(UserEvents.OnApiFailure(it))
            }
        }
    }
}
