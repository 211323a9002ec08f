/*
 * Reports a failed version check by dispatching the throwable's message as an API failure event; a
 * null message dispatches nothing.
 */
package com.alrato.game2048.ui.user.viewmodel

import com.alrato.game2048.ui.user.event.UserEvents

internal suspend fun UserViewModel.handleVersionCheckError(e: Throwable) {
    e.message?.let {
        store.dispatch(
            UserEvents.OnApiFailure(it),
        )
    }
}
