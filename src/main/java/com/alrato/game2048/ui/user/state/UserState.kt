package com.alrato.game2048.ui.user.state

import abcde.known.unknown.who.ViewState
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.ui.settings.model.Notification

/**
 * loadingState pairs the call's key (its endpoint name) with its progress; the other fields hold
 * the last result of each call.
 */
data class UserState(
    val loadingState: Pair<String, LoadingState>,
    val errorMessage: String? = null,
    val loginInfo: Any? = null,
    val sessionInfo: SessionInfo? = null,
    val deleteResult: BaseModel? = null,
    val userInfo: User? = null,
    val notifications: List<Notification>? = null,
) : ViewState {

    companion object {
        fun initial() = UserState(loadingState = Pair("", LoadingState.PROCESSING))
    }
}
