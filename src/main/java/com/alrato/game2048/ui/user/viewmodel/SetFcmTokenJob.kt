/*
 * Sends the token params through the user repository and hands each result to
 * FcmTokenResponseCollector for logging.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.domain.UserRepository

internal class SetFcmTokenJob(private val tokenParams: Map<String, String>) {
    suspend fun run() {
        UserRepository.instance.setFcmToken(tokenParams)
            .collect(FcmTokenResponseCollector)
    }
}
