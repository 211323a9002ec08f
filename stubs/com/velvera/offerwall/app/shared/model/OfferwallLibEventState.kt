// Stand-in for com.velvera.offerwall.app.shared.model.OfferwallLibEventState (the maker's offerwall
// library): events from the offerwall screen. The stand-in pays nothing, so it never reports
// earnings.
package com.velvera.offerwall.app.shared.model

sealed class OfferwallLibEventState {
    data object OnOfferwallEarningUpdates : OfferwallLibEventState()

    data object OnOfferwallExitTrigger : OfferwallLibEventState()
}
