// Stand-in for com.facebook.CallbackManager (facebook-core): hands activity results to the
// callbacks registered for their request codes.
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    /** True when a callback took the result. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager {
            c.initialize()
            return CallbackManagerImpl()
        }
    }
}
