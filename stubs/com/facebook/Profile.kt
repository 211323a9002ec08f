// Stand-in for com.facebook.Profile (facebook-core): the signed-in local test account's profile.
package com.facebook

class Profile(val id: String?) {
    companion object {
        @Volatile
        private var current: Profile? = null

        @JvmStatic
        fun getCurrentProfile(): Profile? = current

        @JvmStatic
        fun setCurrentProfile(profile: Profile?) {
            current = profile
        }
    }
}
