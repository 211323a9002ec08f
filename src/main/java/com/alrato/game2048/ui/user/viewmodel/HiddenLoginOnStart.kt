package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * onStart action of the hidden login flow; it does nothing.
 */
internal suspend inline fun FlowCollector<ObjectBaseModel<BaseModel>>.onHiddenLoginStart() {

}
