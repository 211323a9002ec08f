// Stand-in for com.fenrinix.data.Monetization (the maker's ads library): the app's ads over the
// test ad network (ads/TestAdNetwork). It shows ads, a banner and the ad features as a plain ad
// network would, and pays nothing: it has no install offers (the download feature reports no ad),
// no other app to transfer a session to, and only a local Facebook sign-in.
package com.fenrinix.data

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.AccessToken
import com.fenrinix.data.ads.AdType
import com.fenrinix.data.ads.LibFaceTecStates
import com.fenrinix.data.ads.TestAdNetwork
import com.fenrinix.data.base.view.utility.StepProcessingError
import java.lang.ref.WeakReference

object Monetization {
    private const val TAG = "Monetization"
    private const val BANNER_TAG = "fenrinix-test-banner"

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var resumedActivity = WeakReference<Activity>(null)

    @Volatile
    private var bannerVisible = false

    /** Starts the ad network and follows which activity is on screen. */
    fun initialize(application: Application) {
        TestAdNetwork.initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumedActivity = WeakReference(activity)
                applyBanner(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (resumedActivity.get() === activity) resumedActivity = WeakReference(null)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityPaused(activity: Activity) = Unit

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }

    /** The activity last resumed, while it lives. */
    fun getCurrentActivity(): Activity? = resumedActivity.get()

    /** `w3` is an obfuscated name, read here as the toolbar's ad button: an interstitial on screen. */
    fun w3() {
        getCurrentActivity()?.let { TestAdNetwork.show(it, AdType.Interstitial, "Ad") {} }
    }

    /** An ad of [type] over [activity]; [onClosed] gets whether it completed (a rewarded ad: ran its length). */
    fun showAd(activity: Activity, type: AdType, onClosed: (completed: Boolean) -> Unit) {
        TestAdNetwork.show(activity, type, if (type == AdType.Rewarded) "Rewarded ad" else "Ad", onClosed)
    }

    fun isAdLoading(): Boolean = TestAdNetwork.isLoading

    fun isNativeViewVisible(): Boolean = TestAdNetwork.isShowing

    /** An interstitial, after which the app goes to the background. */
    fun showInterstitialAdsBeforeQuitApp() {
        val activity = getCurrentActivity() ?: return
        TestAdNetwork.show(activity, AdType.Interstitial, "Before you go") {
            activity.moveTaskToBack(true)
        }
    }

    /** A rewarded ad for a special reward; the reward is the app's to give, none is paid here. */
    fun showSpecialReward(activity: Activity) {
        TestAdNetwork.show(activity, AdType.Rewarded, "Special reward") {}
    }

    /** Shows or hides the test banner at the bottom of the activity on screen, and of later ones. */
    fun setBannerVisibility(visible: Boolean) {
        bannerVisible = visible
        main.post { getCurrentActivity()?.let { applyBanner(it) } }
    }

    fun setFaceTecState(state: LibFaceTecStates) {
        Log.i(TAG, "FaceTec state: $state")
    }

    fun youTubePlaybackLog() {
        Log.i(TAG, "YouTube playback logged")
    }

    /** The download feature offers apps to install; the test network has none to offer. */
    fun setupDownloadFeature(
        parentView: ViewGroup,
        isOverlayFlow: Boolean,
        onError: (StepProcessingError) -> Unit,
        onDialogDismiss: () -> Unit,
        onConfirmDialog: (Any?) -> Unit,
    ) {
        main.post { onError(StepProcessingError.AD_NOT_AVAILABLE) }
    }

    /** The test network keeps no feature state, so there is nothing to reload. */
    fun refreshFeatureState() = Unit

    /**
     * The Facebook login feature: done ([onLoggedIn] with the Facebook user id) when a Facebook
     * user is signed in, else closed ([onClose]).
     */
    fun openFacebookLoginFeature(
        activity: Activity,
        showDialog: Boolean,
        onLoggedIn: (Any?) -> Unit,
        rewardOnLogin: Boolean,
        onClose: () -> Unit,
    ) {
        main.post {
            val token = AccessToken.getCurrentAccessToken()
            if (token != null) onLoggedIn(token.userId) else onClose()
        }
    }

    /** The app-transfer feature moves the session to another of the maker's apps; there is none. */
    fun openAppTransferFeature(activity: Activity, onTransferred: () -> Unit, onClose: () -> Unit) {
        main.post { onClose() }
    }

    private fun applyBanner(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val banner = content.findViewWithTag<View>(BANNER_TAG)
        if (bannerVisible && banner == null) {
            content.addView(
                TextView(activity).apply {
                    tag = BANNER_TAG
                    text = "Test banner ad"
                    gravity = Gravity.CENTER
                    setBackgroundColor(0xFFDDDDDD.toInt())
                },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                )
            )
        } else if (!bannerVisible && banner != null) {
            content.removeView(banner)
        }
    }
}
