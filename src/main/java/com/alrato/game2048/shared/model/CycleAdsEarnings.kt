/*
 * A Gson-filled record of earnings. Every field except totalCoinsEarnedFromGame stays null when
 * the server omits its key; the total falls back to 0.0 instead.
 */
package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a game session has earned so far.
 */
@Keep
class CycleAdsEarnings {
    @SerializedName("credits")
    var credits: Long? = null

    @SerializedName("userBalance")
    var userBalance: Float? = null

    @SerializedName("userBalanceDouble")
    var userBalanceDouble: Float? = null

    @SerializedName("stopRentAppCycleAds")
    var stopRentAppCycleAds: Boolean? = null

    @SerializedName("totalCoinsEarnedFromGame")
    var totalCoinsEarnedFromGame: Double = 0.0
}
