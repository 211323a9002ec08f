/*
 * Processes social login responses. On code 200 it gives the server's user and the constructor's
 * user to sendUserCallBack, whose completion dispatches OnGoogleLoginSuccess. Other codes dispatch
 * OnApiFailure only when a message exists.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.flow.FlowCollector

class SocialLoginCollector(
    private val viewModel: UserViewModel,
    private val user: User,
    private val otherUser: User,
) : FlowCollector<ObjectBaseModel<User>> {
    override suspend fun emit(value: ObjectBaseModel<User>) {
        handleLoginResponse(value)
    }

    private fun handleLoginResponse(model: ObjectBaseModel<User>?) {
        when {
            model?.code == 200 -> {
                viewModel.sendUserCallBack(model.data, user) {
                    postGoogleLoginSuccess(otherUser, it)
                }
            }
            else -> model?.message?.let { viewModel.store.dispatch(UserEvents.OnApiFailure(it)) }
        }
    }

    /**
     * The dispatched event carries loggedUser, which is the constructor's otherUser rather than
     * the user the server returned.
     */
    private fun postGoogleLoginSuccess(
        loggedUser: User?,
        sessionInfo: SessionInfo,
    ) {
        viewModel.store.dispatch(UserEvents.OnGoogleLoginSuccess(loggedUser))
    }
}
