// Stand-in for com.velvera.withdrawfunds.shared.model.WalletLibEventState (the maker's
// withdraw-funds library): events from the wallet screen. The stand-in pays nothing, so it never
// reports earnings.
package com.velvera.withdrawfunds.shared.model

sealed class WalletLibEventState {
    data object OnWalletEarningUpdates : WalletLibEventState()

    data object OnWalletLibNeedFaceVerification : WalletLibEventState()

    data object OnLibExitTrigger : WalletLibEventState()
}
