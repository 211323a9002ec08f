// Stand-in for com.velvera.offerwall.app.builder.OfferwallLibBuilder (the maker's offerwall
// library). x, y and w are obfuscated names: the event stream, the state stream and a log line.
// From the calls it gets (initialize and load, which the app's OfferWallLibInitializer makes) it
// reports the states the offers screen waits for: initialised or failed, and the offerwall screen
// available, or an error when it was not initialised. It pays nothing.
package com.velvera.offerwall.app.builder

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velvera.offerwall.app.shared.model.LoadingState
import com.velvera.offerwall.app.shared.model.OfferwallLibEventState
import com.velvera.offerwall.app.shared.model.OfferwallLibState
import com.velvera.offerwall.app.ui.home.OfferwallFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object OfferwallLibBuilder {
    private val states = MutableSharedFlow<OfferwallLibState>(replay = 1)
    private val events = MutableSharedFlow<OfferwallLibEventState>(extraBufferCapacity = 8)

    @Volatile
    private var initialized = false

    /** The offerwall's events, for a collector running in [scope]. */
    fun x(scope: CoroutineScope): Flow<OfferwallLibEventState> = events

    /** The latest state and every one after it. */
    fun y(): Flow<OfferwallLibState> = states

    /** Logs a message of the app's offerwall views under [tag]. */
    fun w(tag: String, message: String) {
        Log.w("OfferwallLib", "$tag: $message")
    }

    /** Starts the offerwall of the app [appId]; a blank id fails. */
    fun initialize(appId: String) {
        initialized = appId.isNotBlank()
        states.tryEmit(
            if (initialized) OfferwallLibState.OnOfferwallLibInitialized
            else OfferwallLibState.OnOfferwallLibInitializedFailure
        )
    }

    /** Loads the offerwall screen while [lifecycleOwner] lives. */
    fun load(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            states.emit(
                if (initialized) {
                    OfferwallLibState.OnOfferwallLibAvailable(LoadingState.COMPLETED, OfferwallFragment())
                } else {
                    OfferwallLibState.OnOfferwallLibAvailable(LoadingState.ERROR, null)
                }
            )
        }
    }

    internal fun exit() {
        events.tryEmit(OfferwallLibEventState.OnOfferwallExitTrigger)
    }
}
