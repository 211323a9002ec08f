// Stand-in for com.velvera.offerwall.app.shared.model.OfferwallLibState (the maker's offerwall
// library): the library's state as the offers screen waits for it.
package com.velvera.offerwall.app.shared.model

import androidx.fragment.app.Fragment

sealed class OfferwallLibState {
    data object OnOfferwallLibInitialized : OfferwallLibState()

    data object OnOfferwallLibInitializedFailure : OfferwallLibState()

    /** The offerwall screen, to be shown by the app, when [loadingState] is COMPLETED. */
    data class OnOfferwallLibAvailable(val loadingState: LoadingState, val fragment: Fragment?) : OfferwallLibState()
}
