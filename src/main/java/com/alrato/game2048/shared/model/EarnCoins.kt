package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The reward for a watched ad and the user's balances after it.
 */
@Keep
class EarnCoins {
    @SerializedName("credits")
    var credits: Double? = null

    @SerializedName("userBalance")
    var userBalance: Double? = null

    @SerializedName("userBalanceDouble")
    var userBalanceDouble: Double? = null
}
