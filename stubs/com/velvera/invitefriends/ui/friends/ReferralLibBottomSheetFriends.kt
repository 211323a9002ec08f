// Stand-in for com.velvera.invitefriends.ui.friends.ReferralLibBottomSheetFriends
// (the maker's invite-friends library).
package com.velvera.invitefriends.ui.friends

import com.velvera.invitefriends.shared.ReferralLibBottomSheet

class ReferralLibBottomSheetFriends : ReferralLibBottomSheet() {
    override val title = "Your friends"

    companion object {
        fun newInstance() = ReferralLibBottomSheetFriends()
    }
}
