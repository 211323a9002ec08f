/*
 * Turns off cycle ads on the stored session user and saves that user back. It then waits briefly,
 * closes every activity in the current task and restarts the app.
 */
package com.alrato.game2048.shared.notifications

import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.shared.extension.restartApp
import kotlinx.coroutines.delay

suspend fun forceLogout() {
    val user = SessionPrefs.getUser()
    user?.showCycleAds = false
    SessionPrefs.setUser(user)
    delay(100)
    SessionPrefs.getUser()?.showCycleAds
    Controller.currentActivity?.finishAffinity()
    restartApp()
}
