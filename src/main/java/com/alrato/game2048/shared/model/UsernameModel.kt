/*
 * Carries one nullable username, mapped to the JSON key username.
 */
package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UsernameModel(
    @SerializedName("username")
    var username: String? = null,

)
