/*
 * Handles fetched user responses. On a 200 code with non-null data it updates the session balances
 * first and then calls the optional onSuccess callback. Other codes dispatch OnApiFailure with the
 * message.
 */
package com.alrato.game2048.ui.user.viewmodel

import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.flow.FlowCollector

internal class UserCollector(
    private val onSuccess: (() -> Unit)?,
    private val viewModel: UserViewModel
) : FlowCollector<ObjectBaseModel<User>?> {

    override suspend fun emit(value: ObjectBaseModel<User>?) = handleUserResult(value)

    private suspend fun handleUserResult(model: ObjectBaseModel<User>?) {
        when {
            model != null && model.code == 200 -> {
                // A 200 reply whose data is null neither updates balances nor calls onSuccess, and
                // it dispatches no event.
                model.data?.let {
                    SessionPrefs.updateUserBalances(it)
                    onSuccess?.invoke()
                }
            }
            model != null -> model.message?.let {
                viewModel.store.dispatch(UserEvents.OnApiFailure(it))
            }
        }
    }
}
