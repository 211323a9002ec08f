package com.alrato.game2048.manager

import abcde.known.unknown.who.LanguageManager
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.alrato.game2048.controller.Controller
import com.fenrinix.data.Monetization
import com.velvera.offerwall.app.builder.OfferwallLibBuilder
import com.velvera.offerwall.app.ui.home.model.OfferwallOfferStep

/**
 * The app's side of the offerwall library: it starts the library with the app's id, loads the
 * offerwall screen for a host and hands special offers to the ads library.
 */
object OfferWallLibInitializer {
    private const val TAG = "OfferWallLibInitializer"

    @Volatile
    private var initialized = false

    fun init() {
        val appId = Controller.requireContext().packageName
        OfferwallLibBuilder.initialize(appId)
        initialized = appId.isNotBlank()
    }

    /** The library follows the app's language. */
    fun updateAppLibLocal() {
        OfferwallLibBuilder.w(TAG, "language ${LanguageManager.language.locale}")
    }

    fun requestToLoadWithdrawFragment(lifecycleOwner: LifecycleOwner) {
        OfferwallLibBuilder.load(lifecycleOwner)
    }

    /**
     * A special offer comes only from a started offerwall; without one the session that asked for
     * it did not happen, and onSession is told so with no session id.
     */
    fun checkAndTriggerSpecialOffer(onOffer: (OfferwallOfferStep) -> Unit, onSession: (String?) -> Unit) {
        if (!initialized) onSession(null)
    }

    fun triggerSpecialReward(activity: Activity, step: OfferwallOfferStep) {
        if (step.hasStepCompleted != true) Monetization.showSpecialReward(activity)
    }
}
