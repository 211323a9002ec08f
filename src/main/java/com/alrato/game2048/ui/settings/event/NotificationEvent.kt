/*
 * Intents for the notification screen: one object asks for notifications; two data classes return
 * a paged list, possibly null, or a failure message.
 */
package com.alrato.game2048.ui.settings.event

import abcde.known.unknown.who.ViewIntent
import androidx.paging.PagingData
import com.alrato.game2048.ui.settings.model.Notification

sealed class NotificationEvent : ViewIntent {
    data object GetNotifications : NotificationEvent()

    data class OnNotificationResponse(val notificationList: PagingData<Notification>?) :
        NotificationEvent()

    data class OnApiFailure(val message: String) : NotificationEvent()
}
