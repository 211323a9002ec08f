/*
 * Finishes startup: keeps the screen awake while an overlay session runs, marks the app started,
 * hides the progress bar, then calls onSessionReady.
 */
package com.alrato.game2048.shared.base

import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.service.OverlaySessionState

internal suspend fun MonetizationBaseActivity<*, *, *, *>.continueAppFlow() {
    if (SessionPrefs.getOverlaySessionState() == OverlaySessionState.RUNNING)
        binding?.root?.keepScreenOn = true
    Controller.setAppStarted(true)
    hideProgressBar()
    onSessionReady()
}
