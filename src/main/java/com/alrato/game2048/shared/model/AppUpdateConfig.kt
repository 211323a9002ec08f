/*
 * Gson fills this from the server's JSON, reading the key named in each SerializedName. AppConfig
 * holds up to three of these, one for each kind of prompt, and any of them may be null.
 */
package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The texts and link of an update or account-transfer prompt.
 */
@Keep
class AppUpdateConfig {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("subTitle")
    var subTitle: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("buttonText")
    var buttonText: String? = null

    @SerializedName("appUrl")
    var appUrl: String? = null

    /**
     * When the JSON leaves these keys out, both flags stay false, so the prompt cannot be
     * dismissed and shows no cancel button.
     */
    @SerializedName("shouldDialogCancelable")
    var shouldDialogCancelable: Boolean = false

    @SerializedName("shouldShowCancelButton")
    var shouldShowCancelButton: Boolean = false
}
