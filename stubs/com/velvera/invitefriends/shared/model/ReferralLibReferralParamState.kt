// Stand-in for com.velvera.invitefriends.shared.model.ReferralLibReferralParamState and
// ReferralLibReferralParamType (the maker's invite-friends library): what became of referral
// parameters. The app reads these states under two naming sets, the obfuscated b/c/d with a()/b()
// and the plain Processed/ParamsReceived/UserInfoReceived; each plain state is the only kind of
// its obfuscated one, so a `when` over either set is exhaustive.
package com.velvera.invitefriends.shared.model

import com.velvera.invitefriends.ui.home.model.ReferralLibUserInfo

enum class ReferralLibReferralParamType { SET_REFERRAL_AND_PAIR }

sealed class ReferralLibReferralParamState {
    /** A referral was processed: a() is its type, b() whether it succeeded. */
    sealed class b : ReferralLibReferralParamState() {
        abstract fun a(): ReferralLibReferralParamType

        abstract fun b(): Boolean
    }

    /** Referral parameters arrived: a() is them as JSON. */
    sealed class c : ReferralLibReferralParamState() {
        abstract fun a(): String?
    }

    /** The referred user's info arrived: a() is it. */
    sealed class d : ReferralLibReferralParamState() {
        abstract fun a(): ReferralLibUserInfo?
    }

    class Processed(val isSuccessful: Boolean, val type: ReferralLibReferralParamType) : b() {
        override fun a() = type

        override fun b() = isSuccessful
    }

    class ParamsReceived(val json: String?) : c() {
        override fun a() = json
    }

    class UserInfoReceived(val userInfo: ReferralLibUserInfo?) : d() {
        override fun a() = userInfo
    }
}
