// Stand-in for com.velvera.facetec.lib.FaceTecLibBuilder (the maker's FaceTec library). `b.f()` is
// an obfuscated name, read here as "is the face scanner ready". initialize makes it ready when the
// device has a front camera. The stand-in has no face scanner, so a verification session always
// fails: nobody is verified and nothing is paid out.
package com.velvera.facetec.lib

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

object FaceTecLibBuilder {

    object b {
        @Volatile
        internal var ready = false

        fun f(): Boolean = ready
    }

    /** Readies the scanner; true when it is ready (the device has a front camera). */
    fun initialize(context: Context): Boolean {
        b.ready = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
        return b.ready
    }

    /** Runs a verification session; [onResult] gets whether the face was verified. */
    fun startSession(activity: Activity, onResult: (Boolean) -> Unit) {
        activity.runOnUiThread { onResult(false) }
    }
}
