/*
 * Gson fills these settings from the JSON keys named in each SerializedName. Every property is
 * nullable and stays null when the server leaves its key out.
 */
package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * The app settings the server sends with the user.
 */
@Keep
class UserConfig : BaseObservable() {
    @SerializedName("facebookPageLink")
    var facebookPageLink: String? = null

    @SerializedName("instrgramPageLink")
    var instrgramPageLink: String? = null

    /**
     * A missing key gives null here, not an empty list, so a reader must check for both.
     */
    @SerializedName("countries")
    var countries: ArrayList<String>? = null

    @SerializedName("termsAndConditionUrl")
    var termsAndConditionUrl: String? = null

    @SerializedName("privacyPolicyUrl")
    var privacyPolicyUrl: String? = null

    @SerializedName("specialRewardTriggerIndex")
    var specialRewardTriggerIndex: Int? = null

    @SerializedName("velveraEmail")
    var velveraEmail: String? = null

    @SerializedName("surveyCredits")
    var surveyCredits: Long? = null
}
