// Stand-in for com.velvera.facetec.FaceTecUncaughtException (the maker's FaceTec library): the
// default uncaught-exception handler it installs. It logs the crash with the activity it was made
// for and hands it on to the handler that was the default before (never to another of its own).
package com.velvera.facetec

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference

class FaceTecUncaughtException(activity: Activity) : Thread.UncaughtExceptionHandler {
    private val activity = WeakReference(activity)

    private val previous: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler().let { if (it is FaceTecUncaughtException) it.previous else it }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("FaceTec", "Uncaught exception in ${activity.get()?.javaClass?.simpleName}", throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
