/*
 * Collects the responses to token registration. For each emitted model, which may be null, it
 * reads the code and does nothing else with it.
 */
package com.alrato.game2048.shared.notifications

import com.alrato.game2048.shared.network.data.BaseModel
import kotlinx.coroutines.flow.FlowCollector

object TokenResponseCollector : FlowCollector<BaseModel?> {
    override suspend fun emit(value: BaseModel?) {
        handleModel(value)
    }

    private fun handleModel(model: BaseModel?) {
        model?.code
    }
}
