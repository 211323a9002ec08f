// Stand-in for com.velvera.invitefriends.ui.friends.model.ReferralLibMyReferralUser (the maker's
// invite-friends library): a friend the user referred.
package com.velvera.invitefriends.ui.friends.model

data class ReferralLibMyReferralUser(val id: String?, val userName: String?, val credits: Long?)
