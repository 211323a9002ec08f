// Stand-in for com.facebook.AccessToken (facebook-core): a token of the local sign-in
// (format: localsignin.LocalSignIn), never one issued by Facebook.
package com.facebook

class AccessToken(val token: String, val userId: String) {
    companion object {
        @Volatile
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}
