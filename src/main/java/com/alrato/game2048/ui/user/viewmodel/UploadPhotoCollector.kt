/*
 * Maps each profile-photo upload response to a store event on the given view model, dispatching
 * the returned user on success and the message on failure.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.user.event.UserEvents
import kotlinx.coroutines.flow.FlowCollector

class UploadPhotoCollector(
    private val viewModel: UserViewModel,
) : FlowCollector<ObjectBaseModel<User>?> {
    override suspend fun emit(value: ObjectBaseModel<User>?) {
        // Both 200 and 201 count as success; a null value, or a failure with no message,
        // dispatches nothing.
        if (value != null && (value.code == 200 || value.code == 201)) {
            viewModel.store.dispatch(
                UserEvents.OnUploadUserProfilePhotoResponse(value.data),
            )
        } else if (value != null) {
            value?.message?.let {
                viewModel.store.dispatch(
                    UserEvents.OnApiFailure(it),
                )
            }
        }
    }
}
