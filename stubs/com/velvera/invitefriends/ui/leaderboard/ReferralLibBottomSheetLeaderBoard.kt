// Stand-in for com.velvera.invitefriends.ui.leaderboard.ReferralLibBottomSheetLeaderBoard
// (the maker's invite-friends library).
package com.velvera.invitefriends.ui.leaderboard

import com.velvera.invitefriends.shared.ReferralLibBottomSheet
import com.velvera.invitefriends.ui.home.model.ReferralLibFeature

class ReferralLibBottomSheetLeaderBoard : ReferralLibBottomSheet() {
    override val title = "Leaderboard"

    companion object {
        fun newInstance(featureInfo: ReferralLibFeature) = ReferralLibBottomSheetLeaderBoard()
    }
}
