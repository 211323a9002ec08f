package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The app version settings the server sends.
 */
@Keep
class AppConfig {
    @SerializedName("date")
    var date: Long? = null

    @SerializedName("hasTransferUpdate")
    var hasTransferUpdate: Boolean = false

    @SerializedName("isForceUpdate")
    var isForceUpdate: Boolean = false

    @SerializedName("hasUpdate")
    var hasUpdate: Boolean = false

    @SerializedName("migrateAppUpdateConfig")
    var migrateAppUpdateConfig: AppUpdateConfig? = null

    @SerializedName("forceAppUpdateConfig")
    var forceAppUpdateConfig: AppUpdateConfig? = null

    @SerializedName("flexibleAppUpdateConfig")
    var flexibleAppUpdateConfig: AppUpdateConfig? = null

    /**
     * True when the user must first be shown a transfer, forced or optional update prompt.
     */
    fun hasAppRequireToUpdate(): Boolean = hasTransferUpdate || isForceUpdate || hasUpdate
}
