/*
 * Gson fills each property from the JSON key named in its SerializedName. Absent keys leave
 * nullable properties null and the others at their defaults. The class extends BaseObservable, but
 * none of its setters shown here raise a change notification.
 */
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

    @SerializedName("name")
    var name: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("photo")
    var photo: String? = null

    @SerializedName("externalUserID")
    var externalUserID: String? = null

    @SerializedName("externalAuthToken")
    var externalAuthToken: String? = null

    @SerializedName("loginType")
    var loginType: String = ""

    @SerializedName("country")
    var country: String? = null

    @SerializedName("showCycleAds")
    var showCycleAds: Boolean = false

    /**
     * Nullable flags such as this one have three states: null when the key was missing, otherwise
     * true or false. Callers must handle the null case.
     */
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

    @SerializedName("needToMakeSocialLogin")
    var needToMakeSocialLogin: Boolean? = null

    /**
     * Unlike the nullable flags, this one and showCycleAds fall back to false when the key is
     * missing.
     */
    @SerializedName("dailyEarningLimitReached")
    var dailyEarningLimitReached: Boolean = false

    @SerializedName("ratingDialogSessionsCount")
    var ratingDialogSessionsCount: Long? = null
}
