/*
 * Turns each hidden-login response into either a boolean callback or a UserViewModel store event,
 * chosen by useCallback at construction.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.flow.FlowCollector

class HiddenLoginCollector(
    private val useCallback: Boolean,
    private val callback: (Boolean) -> Unit,
    private val viewModel: UserViewModel,
) : FlowCollector<ObjectBaseModel<BaseModel>> {
    override suspend fun emit(value: ObjectBaseModel<BaseModel>) {
        handleResponse(value)
    }

    private fun handleResponse(model: ObjectBaseModel<BaseModel>?) {
        when {
            // Only code 200 counts as success, and then the callback only ever gets true. Any
            // other code or a null model falls to the else branch, which dispatches OnApiFailure
            // only when a message exists.
            model?.code == 200 -> {
                if (useCallback) {
                    callback(true)
                } else {
                    viewModel.store.dispatch(UserEvents.OnHiddenLoginResponse)
                }
            }
            else -> model?.message?.let { viewModel.store.dispatch(UserEvents.OnApiFailure(it)) }
        }
    }
}
