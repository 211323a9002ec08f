package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parameters that arrive with a referral link.
 */
@Keep
class Params {
    @SerializedName("requiredReLogin")
    var requiredReLogin: Boolean? = null
}
