/*
 * Collects FCM token results and logs the message only for a non-null result with code 200;
 * failures and null are silently ignored.
 */
package com.alrato.game2048.ui.user.viewmodel

import abcde.known.unknown.who.Logger
import com.alrato.game2048.shared.network.data.BaseModel
import kotlinx.coroutines.flow.FlowCollector

internal object FcmTokenResponseCollector : FlowCollector<BaseModel?> {
    override suspend fun emit(value: BaseModel?) {
        handleFcmTokenResult(value)
    }

    private fun handleFcmTokenResult(model: BaseModel?) {
        if(model != null && model.code == 200) {
            Logger.log("Was success", model.message)
        }
    }
}
