// Stand-in for com.fenrinix.data.manager.AppTransferFeatureManager (the maker's ads library): would
// move the ad session to another of the maker's apps. The stand-in knows no such app, so nothing
// is transferred and the session may start here, unless the activity is already gone.
package com.fenrinix.data.manager

import android.app.Activity
import android.view.ViewGroup

class AppTransferFeatureManager(private val activity: Activity, private val containerLayout: ViewGroup) {

    fun build(): AppTransferFeatureManager = this

    fun setListeners(
        isStartSessionVisible: (Boolean) -> Unit,
        onSessionStart: (Boolean?) -> Unit,
        onError: (String) -> Unit,
        onDismiss: () -> Unit,
    ) {
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) {
                onDismiss()
            } else {
                isStartSessionVisible(true)
                onSessionStart(true)
            }
        }
    }
}
