/*
 * Turns notification events into new screen state and loads the user's notifications page by page.
 * A GetNotifications event starts fetchNotifications, which collects a Pager flow. Each PagingData
 * it emits is dispatched as OnNotificationResponse, and an upstream error is dispatched as
 * OnApiFailure. reduce then stores the list or the error message, with a completed or error
 * loading state.
 */
package com.alrato.game2048.ui.settings.viewmodel

import abcde.known.unknown.who.SessionPrefs
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.paging.CommonPagingSource
import com.alrato.game2048.ui.settings.event.NotificationEvent
import com.alrato.game2048.ui.settings.model.Notification
import com.alrato.game2048.ui.settings.state.NotificationState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class NotificationViewModel :
    AdvanceBaseViewModel<NotificationEvent, NotificationState>(NotificationState.getDefaultValue()) {

    override fun reduce(currentState: NotificationState, event: NotificationEvent): NotificationState = when (event) {
        is NotificationEvent.OnApiFailure -> currentState.copy(
            loadingState = Pair(LoadingType.GET_NOTIFICATION_STATE, LoadingState.ERROR),
            errorMessage = event.message
        )

        is NotificationEvent.GetNotifications -> {
            // fetchNotifications only launches a coroutine and returns, so this PROCESSING state
            // is returned before any page arrives.
            fetchNotifications()
            currentState.copy(loadingState = Pair(LoadingType.GET_NOTIFICATION_STATE, LoadingState.PROCESSING))
        }

        is NotificationEvent.OnNotificationResponse -> {
            // Each new PagingData emission replaces the stored list.
            currentState.copy(loadingState = Pair(LoadingType.GET_NOTIFICATION_STATE, LoadingState.COMPLETED),
            notificationList = event.notificationList)
        }
    }

    //----------------HERE THE API DATA WILL BE FETCHED USING PAGING LIBRARY--------------------------

    fun fetchNotifications() {
        val params = hashMapOf<String, Any>()
        // userId is added only when a user with a non-null id is stored; otherwise the paging
        // source gets an empty map.
        if (SessionPrefs.getUser()?.id != null) {
            params["userId"] = SessionPrefs.getUser()?.id.toString()
        }

        viewModelScope.launch {
            // Pages hold 20 items, and the next page is requested once the user comes within 5
            // items of the loaded edge.
            val pagerConfig = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5, // Distance from the loaded edge that triggers the next load
                enablePlaceholders = false,
                initialLoadSize = 20 // Number of items to load initially
            )

            // Each call builds a new Pager. cachedIn keeps its loaded pages within viewModelScope,
            // and collect keeps running while the flow stays open.
            Pager(
                config = pagerConfig,
                initialKey = null,
                pagingSourceFactory = {
                    CommonPagingSource("getUserNotificationsEstablished", params)
                }
            ).flow
                .cachedIn(viewModelScope)
                .catch { error ->
                    // Only upstream errors reach here; a null message is sent as the text "null".
                    store.dispatch(NotificationEvent.OnApiFailure(error.message.toString()))
                }
                .collect { pagingData ->
                    store.dispatch(
                        NotificationEvent.OnNotificationResponse(pagingData as PagingData<Notification>)
                    )
                }
        }
    }
}
