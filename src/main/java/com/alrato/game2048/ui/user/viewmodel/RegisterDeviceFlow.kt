/*
 * Requests device registration on Dispatchers.IO and feeds every response to a
 * RegisterDeviceCollector; request exceptions propagate to the caller.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.UserRepository
import kotlinx.coroutines.Dispatchers

internal suspend fun registerDeviceFlow(
    params: Map<String, Any?>,
    requestConfig: Boolean,
    viewModel: UserViewModel,
) {
    UserRepository.instance
        .registerDevice(params, Dispatchers.IO)
        .collect(RegisterDeviceCollector(requestConfig, viewModel))
}
