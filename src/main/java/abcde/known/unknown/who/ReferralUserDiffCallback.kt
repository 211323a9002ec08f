/*
 * Tells DiffUtil how to compare referral users. Two users are the same item only when both id and
 * credits match, so a change in credits is treated as a removal plus an insertion; content
 * equality also compares userName.
 */
package abcde.known.unknown.who

import androidx.recyclerview.widget.DiffUtil
import com.velvera.invitefriends.ui.friends.model.ReferralLibMyReferralUser

internal class ReferralUserDiffCallback : DiffUtil.ItemCallback<ReferralLibMyReferralUser>() {
    override fun areItemsTheSame(oldItem: ReferralLibMyReferralUser, newItem: ReferralLibMyReferralUser): Boolean {
        return (oldItem.id == newItem.id) && (oldItem.credits == newItem.credits)
    }

    override fun areContentsTheSame(oldItem: ReferralLibMyReferralUser, newItem: ReferralLibMyReferralUser): Boolean {
        return (oldItem.id == newItem.id) && (oldItem.credits == newItem.credits) &&
                (oldItem.userName == newItem.userName)
    }
}
