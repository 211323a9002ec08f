package com.alrato.game2048.ui.user.activity

import abcde.known.unknown.who.ApiClient
import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.SessionPrefs
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.model.User
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

// Steps the sign-in and first-run screen tests share (behind the signature check: the server
// calls are the tests' own, through the Retrofit service against the game-server stand-in).

/** This device registered on the server and its session stored, as the app's start leaves them. */
internal fun registeredUser(): User = runBlocking {
    val session = ApiClient.generalApi()
        .registerDevice(hashMapOf("deviceId" to FeatureFlags.getDeviceId(), "deviceType" to "Android")).body()!!.data!!
    SessionPrefs.currentUser = null
    SessionPrefs.setUser(session.user)
    SessionPrefs.setUserConfig(session.userConfig)
    SessionPrefs.setSessionId(session.sessionId)
    SessionPrefs.getUser()!!
}

/** Runs the main looper, and waits (up to 5 s) for work on other threads, until [done]. */
internal fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("waited 5 s in vain", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

/** Waits until the view model's own calls (refused by the signature check) have answered. */
internal fun awaitCalls(viewModel: AdvanceBaseViewModel<*, *>) =
    // The one child left is the store's sharing coroutine.
    awaitUntil { viewModel.viewModelScope.coroutineContext.job.children.count { it.isActive } <= 1 }
