// Stand-in for com.facebook.login.LoginManager (facebook-common): a login result (request code
// LOGIN_REQUEST_CODE, as in the real SDK) signs in the local test account (localsignin.LocalSignIn)
// with a local token; Facebook is never reached. RESULT_OK signs in, any other result cancels, and
// with no test account the callback gets an error.
package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.c
import com.facebook.internal.CallbackManagerImpl
import localsignin.LocalSignIn

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        if (callbackManager !is CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        callbackManager.registerCallback(LOGIN_REQUEST_CODE) { resultCode, _ ->
            onLoginResult(resultCode, callback)
        }
    }

    private fun onLoginResult(resultCode: Int, callback: FacebookCallback<LoginResult>?) {
        if (resultCode != Activity.RESULT_OK) {
            callback?.onCancel()
            return
        }
        val account = LocalSignIn.getAccount()
        if (account == null) {
            callback?.onError(FacebookException("No local test account is set."))
            return
        }
        val token = LocalSignIn.issueToken(account, LocalSignIn.FACEBOOK_ISSUER, LocalSignIn.FACEBOOK_AUDIENCE)
        val accessToken = AccessToken(token, account.id)
        AccessToken.setCurrentAccessToken(accessToken)
        Profile.setCurrentProfile(Profile(account.id))
        callback?.onSuccess(LoginResult(accessToken))
    }

    companion object {
        const val LOGIN_REQUEST_CODE = 64206

        private val loginManager by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager {
            c.initialize()
            return loginManager
        }
    }
}
