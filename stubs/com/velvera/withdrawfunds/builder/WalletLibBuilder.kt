// Stand-in for the entry point of the maker's withdraw-funds library (the app reaches it through
// its WalletLib). From the calls it gets it reports the states the withdraw screen waits for:
// initialised or failed, and the wallet screen available, or an error when it was not initialised
// or has no user. A withdrawal asks for face verification; whatever the outcome, nothing is paid.
package com.velvera.withdrawfunds.builder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velvera.withdrawfunds.shared.model.LoadingState
import com.velvera.withdrawfunds.shared.model.WalletLibEventState
import com.velvera.withdrawfunds.shared.model.WalletLibUiState
import com.velvera.withdrawfunds.ui.wallet.WalletLibFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object WalletLibBuilder {
    private val uiStates = MutableSharedFlow<WalletLibUiState>(replay = 1)
    private val events = MutableSharedFlow<WalletLibEventState>(extraBufferCapacity = 8)
    private val statusText = MutableStateFlow("")

    @Volatile
    private var initialized = false

    /** The latest state and every one after it. */
    fun uiState(): Flow<WalletLibUiState> = uiStates

    /** The wallet screen's events. */
    fun events(): Flow<WalletLibEventState> = events

    /** The line the wallet screen shows about the last withdrawal request. */
    internal val status: StateFlow<String> = statusText

    /** Starts the wallet of the app [appId]; a blank id fails. */
    fun initialize(appId: String) {
        initialized = appId.isNotBlank()
        uiStates.tryEmit(
            if (initialized) WalletLibUiState.OnWalletLibInitialized
            else WalletLibUiState.OnWalletLibInitializedFailure("The wallet has no app id.")
        )
    }

    /** Loads the wallet screen of the user while [lifecycleOwner] lives. */
    fun launch(lifecycleOwner: LifecycleOwner, userId: String, userEmail: String, userReferralCode: String?) {
        lifecycleOwner.lifecycleScope.launch {
            statusText.value = ""
            uiStates.emit(
                if (initialized && userId.isNotBlank()) {
                    WalletLibUiState.OnWalletLibUIAvailable(
                        LoadingState.COMPLETED, WalletLibFragment.newInstance(userEmail, userReferralCode)
                    )
                } else {
                    WalletLibUiState.OnWalletLibUIAvailable(LoadingState.ERROR, null)
                }
            )
        }
    }

    fun onFaceTecSuccess() {
        statusText.value = "Face verified. Withdrawals are not paid out in this build."
    }

    fun onFaceTecFailure() {
        statusText.value = "Face verification failed."
    }

    internal fun requestWithdrawal() {
        statusText.value = "Verifying your face..."
        events.tryEmit(WalletLibEventState.OnWalletLibNeedFaceVerification)
    }

    internal fun exit() {
        events.tryEmit(WalletLibEventState.OnLibExitTrigger)
    }
}
