// Stand-in for com.velvera.invitefriends.ui.contentcreator.ReferralLibBottomSheetContentCreator
// (the maker's invite-friends library).
package com.velvera.invitefriends.ui.contentcreator

import com.velvera.invitefriends.shared.ReferralLibBottomSheet
import com.velvera.invitefriends.ui.home.model.ReferralLibFeature

class ReferralLibBottomSheetContentCreator : ReferralLibBottomSheet() {
    override val title = "Content creators"

    companion object {
        fun newInstance(featureInfo: ReferralLibFeature) = ReferralLibBottomSheetContentCreator()
    }
}
