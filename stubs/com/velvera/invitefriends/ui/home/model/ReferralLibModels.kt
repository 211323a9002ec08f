// Stand-in for the models of com.velvera.invitefriends.ui.home.model (the maker's invite-friends
// library): ReferralLibFeature, ReferralLibProgramDetails (only their types are named by the app)
// and ReferralLibUserInfo.
package com.velvera.invitefriends.ui.home.model

class ReferralLibFeature

class ReferralLibProgramDetails

data class ReferralLibUserInfo(val id: String?, val shouldShowCycleAds: Boolean)
