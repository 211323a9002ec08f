package com.alrato.game2048.shared.base

import abcde.known.unknown.who.FloatingViewUpdate
import abcde.known.unknown.who.SessionPrefs
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.service.FloatingViewState
import com.alrato.game2048.ui.home.home.state.GameState

// Passes the latest cycle-ads earnings to SessionPrefs and, while the floating view service
// runs, sends the new balance to the floating view.
internal class SessionBalanceUpdater(private val state: GameState) {

    suspend fun run() {
        // Earnings are stored even when the service is not running.
        SessionPrefs.setCycleAdsEarnings(state.cycleAdsEarning)
        // Without a running service, only the stored value changes and no update is emitted.
        if (AdvanceBaseFloatingViewService.isRunning()) {
            Controller.endSessionFlow.emit(
                FloatingViewUpdate(
                    state = FloatingViewState.UPDATE_BALANCE,
                    balance = state.cycleAdsEarning
                )
            )
        }
    }
}
