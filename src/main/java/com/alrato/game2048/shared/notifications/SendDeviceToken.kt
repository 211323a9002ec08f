/*
 * Registers a push notification token with the server. The request body holds the device id, the
 * current language locale, the fixed device type "Android" and the token. The call suspends while
 * it collects the repository flow, and TokenResponseCollector handles each response.
 */
package com.alrato.game2048.shared.notifications

import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.LanguageManager
import com.alrato.game2048.shared.domain.UserRepository

suspend fun sendDeviceToken(notificationToken: String) {
    val body = hashMapOf(
        "deviceId" to FeatureFlags.getDeviceId(),
        "language" to LanguageManager.language.locale,
        "deviceType" to "Android",
        "notificationToken" to notificationToken
    )

    UserRepository.setFcmToken(
        body
    ).collect(TokenResponseCollector)
}
