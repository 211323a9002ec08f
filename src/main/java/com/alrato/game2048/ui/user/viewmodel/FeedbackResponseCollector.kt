/*
 * Turns each feedback response from the flow into a store event on the given view model: code 200
 * dispatches FeedbackResponse, and any other response dispatches OnApiFailure with its message.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbackResponseCollector(private val viewModel: UserViewModel) : FlowCollector<ObjectBaseModel<BaseModel>?> {
    override suspend fun emit(value: ObjectBaseModel<BaseModel>?) {
        handleFeedbackResponse(value)
    }

    private suspend fun handleFeedbackResponse(model: ObjectBaseModel<BaseModel>?) {
        // A null response, or a failed one without a message, dispatches nothing.
        if(model != null && model.code == 200)
            viewModel.store.dispatch(UserEvents.FeedbackResponse)
        else
            model?.message?.also { m -> viewModel.store.dispatch(UserEvents.OnApiFailure(m)) }
    }
}
