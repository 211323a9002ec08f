// Stand-in for com.facebook.FacebookException (facebook-core).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
