/*
 * Submits the user info params on the IO dispatcher and routes each response through
 * UserInfoResponseCollector, which reports either to the callback or to the store.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.UserRepository
import com.alrato.game2048.shared.model.SessionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch

internal class UpdateUserInfoJob(private val params: Map<String, Any?>, private val callback: ((SessionInfo?) -> Unit)?, private val viewModel: UserViewModel) {
    suspend fun run() {
        UserRepository.instance.updateRegisteredDevicesUserInfo(params, Dispatchers.IO)
            .catch {
                // Any thrown error reports null to the callback; without a callback the error is
                // swallowed.
                callback?.invoke(null)
            }.collect(UserInfoResponseCollector(callback, viewModel))
    }
}
