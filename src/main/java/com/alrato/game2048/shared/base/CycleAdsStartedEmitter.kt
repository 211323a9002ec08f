/*
 * Tells collectors of Controller.endSessionFlow that ad cycling has started by emitting a
 * floating-view update, suspending until the flow accepts it.
 */
package com.alrato.game2048.shared.base

import abcde.known.unknown.who.FloatingViewUpdate
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.service.FloatingViewState

internal suspend fun MonetizationBaseActivity<*, *, *, *>.emitCycleAdsStarted() {
    Controller.endSessionFlow.emit(
        FloatingViewUpdate(
            state = FloatingViewState.CYCLE_ADS_STARTED
        )
    )
}
