// Stand-in for the ad network behind the maker's ads library (com.fenrinix.data): a plain test
// network. Once initialised it loads an ad (LOAD_MILLIS), shows it full screen over an activity
// with a Close button, and closes it when the user closes it or when it has run its length
// (AD_MILLIS). An interstitial counts as complete once shown; a rewarded ad only when it ran its
// length, which is its reward. One ad at a time; everything runs on the main thread. Nothing is
// paid to anyone.
package com.fenrinix.data.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

internal object TestAdNetwork {
    const val LOAD_MILLIS = 500L
    const val AD_MILLIS = 5_000L

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    var initialized = false

    @Volatile
    var isLoading = false
        private set

    @Volatile
    private var shown: Dialog? = null

    val isShowing: Boolean
        get() = shown != null

    /** Loads an ad; [onLoaded] gets whether one loaded, which it never does before initialisation. */
    fun load(onLoaded: (Boolean) -> Unit) {
        main.post {
            if (!initialized) {
                onLoaded(false)
            } else {
                isLoading = true
                main.postDelayed({
                    isLoading = false
                    onLoaded(true)
                }, LOAD_MILLIS)
            }
        }
    }

    /**
     * Loads an ad of [type] and shows it over [activity] under [title]; [onClosed] gets whether it
     * completed. It is not shown, and counts as not completed, while another ad loads or shows,
     * when none loads, or when the activity is gone by then.
     */
    fun show(activity: Activity, type: AdType, title: String, onClosed: (completed: Boolean) -> Unit) {
        main.post {
            if (isLoading || shown != null) {
                onClosed(false)
                return@post
            }
            load { loaded ->
                if (!loaded || activity.isFinishing || activity.isDestroyed) onClosed(false)
                else present(activity, type, title, onClosed)
            }
        }
    }

    /** Closes the ad on screen, if any. */
    fun close() {
        main.post { shown?.dismiss() }
    }

    private fun present(activity: Activity, type: AdType, title: String, onClosed: (completed: Boolean) -> Unit) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        var ranItsLength = false
        val end = Runnable {
            ranItsLength = true
            dialog.dismiss()
        }
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(activity).apply {
                text = "$title\nTest ad (${type.name})"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
            })
            addView(Button(activity).apply {
                text = "Close"
                setOnClickListener { dialog.dismiss() }
            })
        })
        dialog.setOnDismissListener {
            main.removeCallbacks(end)
            shown = null
            onClosed(ranItsLength || type == AdType.Interstitial)
        }
        shown = dialog
        dialog.show()
        main.postDelayed(end, AD_MILLIS)
    }
}
