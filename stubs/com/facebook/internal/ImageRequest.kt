// Stand-in for com.facebook.internal.ImageRequest (facebook-core): the profile picture is the local
// test account's photo (localsignin.LocalSignIn), never a Graph API address; any other user, or an
// account without a photo, gives an empty Uri. Size and token do not apply to a local photo.
package com.facebook.internal

import android.net.Uri
import localsignin.LocalSignIn

class ImageRequest private constructor() {
    companion object {
        @JvmStatic
        fun getProfilePictureUri(userId: String?, width: Int, height: Int, accessToken: String?): Uri {
            val account = LocalSignIn.getAccount()
            val photo = account?.photoUrl?.takeIf { account.id == userId } ?: return Uri.EMPTY
            return Uri.parse(photo)
        }
    }
}
