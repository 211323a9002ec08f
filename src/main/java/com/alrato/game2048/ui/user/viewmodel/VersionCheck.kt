/*
 * Requests the app config and routes the result into the user view model. Upstream errors go to
 * handleVersionCheckError. A 200 response saves the config date and check time, then re-registers
 * the device when no user is saved, or else stores the config and dispatches it. Security
 * exceptions and other failures become store events.
 */
package com.alrato.game2048.ui.user.viewmodel

import abcde.known.unknown.who.ConfigTimePrefs
import abcde.known.unknown.who.SessionPrefs

import com.alrato.game2048.shared.domain.UserRepository
import com.alrato.game2048.ui.user.event.UserEvents

import kotlinx.coroutines.flow.catch

internal suspend fun versionCheck(params: Map<String, Any?>, viewModel: UserViewModel){
    UserRepository.instance.fetchAppConfig(params)
        .catch { viewModel.handleVersionCheckError(it) }
        .collect { response ->
            if (response != null && response.code == 200) {

                // The date and the last check time are saved only when the response carries a
                // date, so a missing date leaves both unchanged.
                response.data?.date?.toLong() ?.let {
                    ConfigTimePrefs.setConfigDate(it)

                    ConfigTimePrefs.setLastCheckTime(System.currentTimeMillis())
                }

                if (SessionPrefs.getUser() == null) {
                    viewModel.registerDevice(forceFetchLoginInfo = true)
                } else {
                    SessionPrefs.setAppConfig(response.data)
                    viewModel.store.dispatch(UserEvents.OnAppConfigAvailable(response.data))
                }
            }else if (response != null && response.isSecurityException) {
                val exceptionMessage = response.message
                viewModel.store.dispatch(UserEvents.OnSecurityException(exceptionMessage))
            } else {
                // A failed response without a message dispatches nothing.
                response?.message?.let {
                    viewModel.store.dispatch(UserEvents.OnApiFailure(it))
                }

            }
        }
}
