package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoResponseCollector(private val callback: ((SessionInfo?) -> Unit)?, private val viewModel: UserViewModel) : FlowCollector<ObjectBaseModel<SessionInfo>?> {

    override suspend fun emit(value: ObjectBaseModel<SessionInfo>?) {
        handleUserInfoResponse(value)
    }

    // Without a callback the result is published as an event instead
    private fun handleUserInfoResponse(model: ObjectBaseModel<SessionInfo>?) {
        if(model != null && model.code == 200)
            // The elvis branch runs only when callback is null, since invoke returns a non-null
            // Unit.
            callback?.invoke(model.data)
                ?: viewModel.store.dispatch(UserEvents.OnPopulateUserDataResponse(model.data?.user))
        else {
            // The error shows only if a message exists. Null still goes to the callback, so it
            // always hears back; the event gets null only when no error was shown, since a null
            // user there would replace the stored one (a failed submit keeps it).
            model?.message?.also { message -> viewModel.store.dispatch(UserEvents.OnApiFailure(message)) }
            if(callback != null)
                callback.invoke(null)
            else if (model?.message == null)
                viewModel.store.dispatch(UserEvents.OnPopulateUserDataResponse(null))
        }
    }
}
