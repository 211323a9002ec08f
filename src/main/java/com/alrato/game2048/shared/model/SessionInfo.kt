package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What registering the device returns: the user, the app settings for that user and the session
 * id.
 */
@Keep
class SessionInfo {
    @SerializedName("user")
    var user: User? = null

    @SerializedName("userConfig")
    var userConfig: UserConfig? = null

    @SerializedName("sessionId")
    var sessionId: String? = null
}
