// Stand-in for com.velvera.invitefriends.ui.exclusivecontent.ReferralLibBottomSheetExclusiveContent
// (the maker's invite-friends library).
package com.velvera.invitefriends.ui.exclusivecontent

import com.velvera.invitefriends.shared.ReferralLibBottomSheet
import com.velvera.invitefriends.ui.home.model.ReferralLibFeature

class ReferralLibBottomSheetExclusiveContent : ReferralLibBottomSheet() {
    override val title = "Exclusive content"

    companion object {
        fun newInstance(featureInfo: ReferralLibFeature) = ReferralLibBottomSheetExclusiveContent()
    }
}
