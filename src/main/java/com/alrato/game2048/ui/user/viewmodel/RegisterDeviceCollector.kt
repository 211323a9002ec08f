/*
 * Handles device registration responses. On success it stores the returned user, user config and
 * session id in SessionPrefs. It then either requests the app config or hands the session to the
 * view model, depending on requestConfig.
 */
package com.alrato.game2048.ui.user.viewmodel

import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.flow.FlowCollector

class RegisterDeviceCollector(
    private val requestConfig: Boolean,
    private val viewModel: UserViewModel,
) : FlowCollector<ObjectBaseModel<SessionInfo>?> {
    override suspend fun emit(value: ObjectBaseModel<SessionInfo>?) {
        handleSessionResponse(value)
    }

    private fun handleSessionResponse(model: ObjectBaseModel<SessionInfo>?) {
        when {
            // The when branches are checked in order, so a 200 response is treated as success even
            // if isSecurityException is also set. A security exception is dispatched even when its
            // message is null.
            model?.code == 200 -> {
                // Persist the returned session before notifying the view model
                SessionPrefs.setUser(model.data?.user)
                SessionPrefs.setUserConfig(model.data?.userConfig)
                SessionPrefs.setSessionId(model.data?.sessionId)

                if (requestConfig) {
                    viewModel.store.dispatch(UserEvents.RequestAppConfig)
                } else {
                    viewModel.store.dispatch(UserEvents.OnAppSessionAvailable(model.data))
                }
            }

            model?.isSecurityException == true ->
                viewModel.store.dispatch(UserEvents.OnSecurityException(model.message))

            else -> model?.message?.let {
                viewModel.store.dispatch(UserEvents.OnApiFailure(it))
            }
        }
    }
}
