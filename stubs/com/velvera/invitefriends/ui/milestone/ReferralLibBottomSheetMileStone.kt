// Stand-in for com.velvera.invitefriends.ui.milestone.ReferralLibBottomSheetMileStone
// (the maker's invite-friends library).
package com.velvera.invitefriends.ui.milestone

import com.velvera.invitefriends.shared.ReferralLibBottomSheet
import com.velvera.invitefriends.ui.home.model.ReferralLibFeature

class ReferralLibBottomSheetMileStone : ReferralLibBottomSheet() {
    override val title = "Milestones"

    companion object {
        fun newInstance(featureInfo: ReferralLibFeature) = ReferralLibBottomSheetMileStone()
    }
}
