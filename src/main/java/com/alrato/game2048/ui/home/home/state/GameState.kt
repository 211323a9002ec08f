/*
 * Carries the state of a game screen: a loading tag paired with its phase, the last GameResponse,
 * optional ad earnings and an error message. Default gives the starting value.
 */
package com.alrato.game2048.ui.home.home.state

import abcde.known.unknown.who.ViewState
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.ui.home.home.model.GameResponse

data class GameState(
    val loadingState: Pair<String, AdvanceBaseViewModel.LoadingState> = Pair(
        "",
        AdvanceBaseViewModel.LoadingState.PROCESSING
    ),
    val gameResponse: GameResponse?,
    var cycleAdsEarning: CycleAdsEarnings? = null,
    val errorMessage: String?,
) : ViewState {

    companion object {
        private val DEFAULT_VALUE = GameState(
            loadingState = Pair("", AdvanceBaseViewModel.LoadingState.PROCESSING),
            gameResponse = null,
            errorMessage = null,
            cycleAdsEarning = null
        )

        /**
         * A getter over one stored instance, so each read returns the same object.
         */
        val Default get() = DEFAULT_VALUE
    }
}
