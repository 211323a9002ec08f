package com.alrato.game2048.shared.base.state

import abcde.known.unknown.who.ViewState
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.shared.model.CanWatchVideoResponse
import com.alrato.game2048.shared.model.EarnCoins
import com.fenrinix.data.ads.AdType

/**
 * loading pairs the call name ("getPresentReward" or "canWatchVideo") with its progress;
 * requestAdType is the ad type last asked for.
 */
data class MonetizationState(
    val loading: Pair<String, LoadingState> = Pair("", LoadingState.PROCESSING),
    val reward: EarnCoins? = null,
    val errorMessage: String? = null,
    val canWatchVideoResponse: CanWatchVideoResponse? = null,
    val requestAdType: AdType = AdType.Interstitial,
) : ViewState {

    val loadingState: Pair<String, LoadingState> get() = loading

    companion object {
        fun initial() = MonetizationState()
    }
}
