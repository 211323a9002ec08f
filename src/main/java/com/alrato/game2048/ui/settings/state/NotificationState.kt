/*
 * Holds the notification screen's state: a loading type and state pair, an optional error message
 * and an optional paged notification list. It also keeps one shared default instance to start
 * from.
 */
package com.alrato.game2048.ui.settings.state

import abcde.known.unknown.who.ViewState
import androidx.paging.PagingData
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.ui.settings.model.Notification

data class NotificationState (

    val loadingState: Pair<AdvanceBaseViewModel.LoadingType, AdvanceBaseViewModel.LoadingState> = Pair(
        AdvanceBaseViewModel.LoadingType.EMPTY_SATE,
        AdvanceBaseViewModel.LoadingState.PROCESSING
    ),

    val errorMessage: String?,

    val notificationList: PagingData<Notification>?,

) : ViewState {
    companion object {
        /**
         * Built once, so every call to getDefaultValue returns the same instance; reducers copy it
         * rather than change it.
         */
        private val defaultValue = NotificationState(
            loadingState = Pair(
                AdvanceBaseViewModel.LoadingType.EMPTY_SATE,
                AdvanceBaseViewModel.LoadingState.PROCESSING
            ),
            errorMessage = null,
            notificationList = null
        )

        fun getDefaultValue(): NotificationState {
            return defaultValue
        }
    }
}
