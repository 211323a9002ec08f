// Stand-in for com.facebook.login.LoginResult (facebook-common).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
