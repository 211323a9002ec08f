/*
 * Maps delete-account responses to store events. A 200 code dispatches OnDeleteUserAccount with
 * the response data, and any other code dispatches OnApiFailure with the response message.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteUserAccountCollector(
    private val viewModel: UserViewModel
) : FlowCollector<ObjectBaseModel<BaseModel>?> {

    override suspend fun emit(value: ObjectBaseModel<BaseModel>?) =
        handleDeleteAccountResult(value)

    private suspend fun handleDeleteAccountResult(model: ObjectBaseModel<BaseModel>?) {
        when {
            model != null && model.code == 200 -> {
                viewModel.store.dispatch(UserEvents.OnDeleteUserAccount(model.data))
            }
            // A non-200 reply without a message, or a null reply, dispatches nothing.
            model != null -> model.message?.let {
                viewModel.store.dispatch(UserEvents.OnApiFailure(it))
            }
        }
    }
}
