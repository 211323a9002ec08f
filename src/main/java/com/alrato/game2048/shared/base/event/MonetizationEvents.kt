package com.alrato.game2048.shared.base.event

import abcde.known.unknown.who.ViewIntent
import com.alrato.game2048.shared.model.CanWatchVideoResponse
import com.alrato.game2048.shared.model.EarnCoins
import com.fenrinix.data.ads.AdType

/**
 * The two ad calls: a reward for a watched ad, and whether an ad of a type may be watched. Each
 * request has a result and a failure.
 */
sealed class MonetizationEvents : ViewIntent {
    data class RequestAdReward(val adType: AdType) : MonetizationEvents()

    data class OnAdRewardReceived(val adType: AdType, val reward: EarnCoins?) : MonetizationEvents()

    data class OnAdRewardApiFailure(val message: String) : MonetizationEvents()

    data class RequestAdType(val adType: AdType) : MonetizationEvents()

    data class OnAdTypeAvailable(
        val adType: AdType,
        val canWatchVideoResponse: CanWatchVideoResponse?
    ) : MonetizationEvents()

    data class OnAdTypeFailed(val message: String) : MonetizationEvents()
}
