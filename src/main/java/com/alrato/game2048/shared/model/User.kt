package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the server sends it and SessionPrefs stores it.
 */
@Keep
class User : BaseObservable() {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("showCycleAds")
    var showCycleAds: Boolean = false

    @SerializedName("isOnProduction")
    var isOnProduction: Boolean? = null

    @SerializedName("canUseTransparentOverlay")
    var canUseTransparentOverlay: Boolean? = null

    @SerializedName("coinBalance")
    var coinBalance: Long? = null

    @SerializedName("userBalance")
    var userBalance: Float? = null

    @SerializedName("userBalanceDouble")
    var userBalanceDouble: Float? = null

    @SerializedName("cashOutPercent")
    var cashOutPercent: Double? = null

    @SerializedName("currentAppInstalled")
    var currentAppInstalled: Boolean? = null
}
