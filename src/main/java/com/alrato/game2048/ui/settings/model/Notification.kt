package com.alrato.game2048.ui.settings.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A message from the server in the user's notification list.
 */
@Keep
class Notification {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null
}
