package com.alrato.game2048.shared.base

import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.ViewIntent
import abcde.known.unknown.who.ViewState
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.alrato.game2048.NativeSecrets
import com.alrato.game2048.manager.NetworkManager
import com.alrato.game2048.shared.base.event.MonetizationEvents
import com.alrato.game2048.shared.base.viewmodel.MonetizationViewModel
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.shared.model.EarnCoins
import com.fenrinix.data.Monetization
import com.fenrinix.data.ads.AdType
import com.fenrinix.data.base.model.networkLayer.networking.SecurityThreadType
import com.velvera.facetec.lib.FaceTecLibBuilder
import kotlinx.coroutines.launch

/**
 * The screens that show ads: the monetization view model (ad eligibility and ad rewards from the
 * server), rendered by LoadingStateCollector, the banner, the device's security alerts and the
 * feature hooks CyclicAdsBaseActivity fills in. Once created, the app flow continues
 * (continueAppFlow) and onSessionReady runs.
 */
abstract class MonetizationBaseActivity<VDB : ViewDataBinding, INTENT : ViewIntent, STATE : ViewState, VM : AdvanceBaseViewModel<INTENT, STATE>>(
    bindingFactory: (LayoutInflater) -> VDB, modelClass: Class<VM>
) : ToolBarBaseActivity<VDB, INTENT, STATE, VM>(bindingFactory, modelClass) {

    /** Called with the tag of the reward that was granted. */
    fun interface RewardCallback {
        fun onReward(tag: String?)
    }

    val monetizationViewModel: MonetizationViewModel by viewModels()

    val networkManager: NetworkManager? by lazy { NetworkManager(this) }

    private var rewardPending = false
    private var rewardCallback: RewardCallback? = null
    private var rewardTag: String? = null
    private var onAdDismissed: (() -> Unit)? = null

    /** Set once a security alert's button was pressed with exit asked for: the app closes. */
    var exitOnDismiss: Boolean = false
        set(value) {
            field = value
            if (value) finishAffinity()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { monetizationViewModel.store.collect(LoadingStateCollector(this@MonetizationBaseActivity)) }
        securityThreat()?.let { showSecurityDialog(it, this, true) }
        lifecycleScope.launch { continueAppFlow() }
    }

    /** The first threat the device shows, if any. */
    private fun securityThreat(): SecurityThreadType? = when {
        NativeSecrets.isDeviceRooted() -> SecurityThreadType.ROOT_DETECTION
        NativeSecrets.isFridaRunning() -> SecurityThreadType.SCRIPT_INJECTION_TOOL_DETECTION
        NativeSecrets.isAdbOrDevModeEnabled(this, NativeSecrets.generateStableDeviceId()) ->
            SecurityThreadType.DEV_MODE_DETECTION
        else -> null
    }

    open fun onSessionReady() {}

    open fun toggleBannerVisibility(isTapped: Boolean) {
        lifecycleScope.launch { toggleBannerVisibilityBlock(isTapped) }
    }

    open fun onDownloadFeatureRequested() {}

    open fun onFacebookLoginRewardRequested() {}

    open fun onAppTransferRequested() {}

    open fun showUserStatistics() {}

    /** The settings list's statistics row. */
    override fun onNavigationSetup() = showUserStatistics()

    /** A feature's dialog closed: the banner comes back. */
    fun onFeatureDialogDismissed() {
        toggleBannerVisibility(true)
    }

    /**
     * An interstitial in place of the overlay: the server is asked whether the user may watch one
     * (canWatchVideo); onDismiss runs once the ad was started or refused.
     */
    fun showFallbackAd(onDismiss: () -> Unit) {
        onAdDismissed = onDismiss
        monetizationViewModel.store.dispatch(MonetizationEvents.RequestAdType(AdType.Interstitial))
    }

    /** Shows the ad the server allowed; its reward is asked for once the ad has run to the end. */
    fun startRewardedAd(type: AdType) {
        Monetization.showAd(this, type) { completed ->
            if (completed) monetizationViewModel.store.dispatch(MonetizationEvents.RequestAdReward(type))
            onAdDismissed?.invoke()
            onAdDismissed = null
        }
    }

    fun rewardCallbackOf(): RewardCallback? = rewardCallback

    fun rewardTagOf(): String? = rewardTag

    fun isRewardPending(): Boolean = rewardPending

    fun setRewardPending(pending: Boolean) {
        rewardPending = pending
    }

    /** The reward's callback has had it; it is not called again. */
    fun notifyRewardGranted(reward: EarnCoins?) {
        rewardCallback = null
        rewardTag = null
    }

    fun showEarnings(reward: EarnCoins?) {
        reward ?: return
        onUserInfoUpdate(CycleAdsEarnings().apply {
            credits = reward.credits?.toLong()
            userBalance = reward.userBalance?.toFloat()
            userBalanceDouble = reward.userBalanceDouble?.toFloat()
        })
    }

    /**
     * Ads run for a user that has not reached the day's limit, as cycle ads for a user that sees
     * them and as the fallback ad otherwise; force skips the limit. While the ads manager's session
     * has not started yet, a start is announced on the floating-view flow (its handler syncs the
     * session, and announces nothing once it runs).
     */
    fun checkCycleAdsEnabled(force: Boolean, result: (Boolean) -> Unit) {
        val user = SessionPrefs.getUser()
        val enabled = user != null && (force || !user.dailyEarningLimitReached)
        if (enabled && adsManager?.isSessionStarted() == false) lifecycleScope.launch { emitCycleAdsStarted() }
        result(enabled)
    }

    /** A cycle ad was watched: the user is refreshed (CyclicAdsBaseActivity asks for the ad's reward). */
    open fun resetDailyEarningLimit(amount: Long) {
        onUserInfoUpdate()
    }

    /** Ends the cycle-ads session: the ads manager lets go and the banner hides. */
    fun clearSession() {
        adsManager?.stopSession()
        adsManager?.release()
        adsManager = null
        lifecycleScope.launch { toggleBannerVisibilityBlock(false) }
    }

    /** A face-verification session with the ready scanner; the result also goes to the ads library. */
    fun verifyFaceTec(onSuccess: () -> Unit, onFailure: () -> Unit) =
        FaceTecLibBuilder.startSession(this) { verified ->
            lifecycleScope.launch { reportFaceTecResult(verified) }
            if (verified) onSuccess() else onFailure()
        }

    /**
     * Readies the face scanner (FaceTecLibBuilder.b.f() is then true); onResult gets whether it is
     * ready, so the caller can verify again. A scanner that cannot be readied is a failed check.
     */
    fun verifyFaceTecWithResult(onResult: (Boolean) -> Unit) {
        val ready = FaceTecLibBuilder.initialize(this)
        if (!ready) lifecycleScope.launch { reportFaceTecResult(false) }
        onResult(ready)
    }
}
