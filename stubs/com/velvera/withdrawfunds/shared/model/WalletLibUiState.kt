// Stand-in for com.velvera.withdrawfunds.shared.model.WalletLibUiState (the maker's withdraw-funds
// library): the library's state as the withdraw screen waits for it.
package com.velvera.withdrawfunds.shared.model

import androidx.fragment.app.Fragment

sealed class WalletLibUiState {
    data object OnWalletLibInitialized : WalletLibUiState()

    data class OnWalletLibInitializedFailure(val errorMessage: String?) : WalletLibUiState()

    /** The wallet screen, to be shown by the app, when [loadingState] is COMPLETED. */
    data class OnWalletLibUIAvailable(val loadingState: LoadingState, val fragment: Fragment?) : WalletLibUiState()
}
