// Stand-in for com.velvera.invitefriends.shared.model.ReferralUiState (the maker's invite-friends
// library): what the referral program tells the screen. The stand-in pays nothing, so it never
// reports earnings.
package com.velvera.invitefriends.shared.model

import androidx.fragment.app.Fragment

sealed class ReferralUiState {
    data object ShowReferralDialog : ReferralUiState()

    data class OnReferralEarningUpdates(val earningInfo: ReferralLibEarningInfo) : ReferralUiState()

    data object OnReferralProgramFailure : ReferralUiState()

    data object OnReferralProgramInitialized : ReferralUiState()

    /** The referral screen, to be shown by the app, when [loadingState] is COMPLETED. */
    data class OnReferralUIAvailable(val loadingState: LoadingState, val fragment: Fragment?) : ReferralUiState()
}

data class ReferralLibEarningInfo(val earnCredits: Long)
