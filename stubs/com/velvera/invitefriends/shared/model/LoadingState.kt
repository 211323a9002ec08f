// Stand-in for com.velvera.invitefriends.shared.model.LoadingState (the maker's invite-friends
// library): how far loading the referral screen got.
package com.velvera.invitefriends.shared.model

enum class LoadingState { COMPLETED }
