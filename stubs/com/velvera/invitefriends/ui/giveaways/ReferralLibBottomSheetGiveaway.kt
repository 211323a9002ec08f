// Stand-in for com.velvera.invitefriends.ui.giveaways.ReferralLibBottomSheetGiveaway
// (the maker's invite-friends library).
package com.velvera.invitefriends.ui.giveaways

import com.velvera.invitefriends.shared.ReferralLibBottomSheet
import com.velvera.invitefriends.ui.home.model.ReferralLibFeature

class ReferralLibBottomSheetGiveaway : ReferralLibBottomSheet() {
    override val title = "Giveaways"

    companion object {
        fun newInstance(featureInfo: ReferralLibFeature) = ReferralLibBottomSheetGiveaway()
    }
}
