/*
 * Copies the signed-in user's identity and auth fields onto the current user and saves it to the
 * session prefs. It then asks the view model to update the registered device info and passes the
 * resulting SessionInfo to the optional callback.
 */
package com.alrato.game2048.ui.user.viewmodel

import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.model.User

internal class SendUserCallBackJob(
    private val currentUser: User,
    private val signedInUser: User,
    private val viewModel: UserViewModel,
    private val callback: ((SessionInfo) -> Unit)?
) {
    suspend fun run() {
        currentUser.name = signedInUser.name
        currentUser.externalUserID = signedInUser.externalUserID
        currentUser.externalAuthToken = signedInUser.externalAuthToken
        currentUser.email = signedInUser.email
        currentUser.loginType = signedInUser.loginType
        // Only take the signed-in photo when there is none yet
        if (currentUser.photo == null && signedInUser.photo != null) {
            currentUser.photo = signedInUser.photo
        }
        // Saved before the device update is requested, with the current user's own photo kept when
        // it had one.
        SessionPrefs.setUser(currentUser)
        viewModel.updateRegisteredDeviceUserInfo(signedInUser) { info ->
            notifyCallback(callback, info)
        }
    }

    private fun notifyCallback(function: ((SessionInfo) -> Unit)?, info: SessionInfo) {
        function?.invoke(info)
    }
}
