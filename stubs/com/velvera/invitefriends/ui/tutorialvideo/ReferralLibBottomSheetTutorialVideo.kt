// Stand-in for com.velvera.invitefriends.ui.tutorialvideo.ReferralLibBottomSheetTutorialVideo
// (the maker's invite-friends library).
package com.velvera.invitefriends.ui.tutorialvideo

import com.velvera.invitefriends.shared.ReferralLibBottomSheet
import com.velvera.invitefriends.ui.home.model.ReferralLibProgramDetails
import com.velvera.invitefriends.ui.home.model.ReferralLibUserInfo

class ReferralLibBottomSheetTutorialVideo : ReferralLibBottomSheet() {
    override val title = "How inviting works"

    companion object {
        fun newInstance(programDetails: ReferralLibProgramDetails?, userInfo: ReferralLibUserInfo?) =
            ReferralLibBottomSheetTutorialVideo()
    }
}
