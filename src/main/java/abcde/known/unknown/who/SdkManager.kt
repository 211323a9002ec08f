package abcde.known.unknown.who

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velvera.invitefriends.builder.ReferralLibBuilder
import com.velvera.invitefriends.shared.model.ReferralLibReferralParamState
import com.velvera.invitefriends.shared.model.ReferralUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The app's side of the invite-friends (referral) library: it starts the library, hands it
 * referral links and the signed-in user, and passes its referral states on to the screens.
 * pendingReferral is the referral code of a link that came in and is not yet paired with a user.
 */
object SdkManager {
    var pendingReferral: String? = null

    @get:JvmName("referralFlowOf")
    val referralFlow: Flow<ReferralLibReferralParamState>?
        get() = ReferralLibBuilder.paramStates()

    fun getReferralFlow(): Flow<ReferralLibReferralParamState>? = referralFlow

    fun referralUiStates(): Flow<ReferralUiState> = ReferralLibBuilder.uiStates()

    /** An analytics event: its name (type) and value. */
    class EventType(val type: String, val value: String)

    class AnalyticsEvent(val eventType: EventType)

    /** The referral library's outcomes, as analytics events. */
    fun firebaseEvents(): Flow<AnalyticsEvent> = ReferralLibBuilder.paramStates().map { state ->
        AnalyticsEvent(
            when (state) {
                is ReferralLibReferralParamState.b -> EventType("referral_processed", state.b().toString())
                is ReferralLibReferralParamState.c -> EventType("referral_params", state.a().orEmpty())
                is ReferralLibReferralParamState.d -> EventType("referral_user", state.a()?.id.orEmpty())
            }
        )
    }

    /**
     * Starts the library for the app; onUpdateResult gets the program's state once it has one, or
     * onUpdateError when the program failed.
     */
    fun initSdk(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        appId: String,
        currentVersion: String,
        locale: String,
        platformCode: String,
        allowAdLib: Boolean,
        onUpdateResult: (String) -> Unit,
        onUpdateError: () -> Unit,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            val state = ReferralLibBuilder.uiStates().first {
                it is ReferralUiState.OnReferralProgramInitialized || it is ReferralUiState.OnReferralProgramFailure
            }
            if (state is ReferralUiState.OnReferralProgramFailure) onUpdateError()
            else onUpdateResult("$appId $currentVersion $locale")
        }
        ReferralLibBuilder.initialize(appId)
    }

    /** The library has no texts of its own to switch; a new language needs nothing here. */
    fun refreshSdk(locale: String, platformCode: String, onDone: (() -> Unit)?) {
        onDone?.invoke()
    }

    /** A referral link: its code waits in pendingReferral until a user is registered. */
    fun handleIntent(intent: Intent) {
        intent.data?.takeIf { it.isHierarchical }
            ?.getQueryParameter(ReferralLibBuilder.REFERRAL_CODE_PARAMETER)
            ?.let { pendingReferral = it }
        ReferralLibBuilder.handleIntent(intent)
    }

    fun registerWithId(userId: String?, packageName: String, onProduction: Boolean) {
        ReferralLibBuilder.registerWithId(userId)
    }

    fun syncCycleAds(userId: String?, packageName: String, onProduction: Boolean) =
        registerWithId(userId, packageName, onProduction)

    fun clearReferral() = ReferralLibBuilder.clearParamState()

    fun setReferralInfo(referral: String?) {
        pendingReferral = referral
    }

    fun initReferral(lifecycleOwner: LifecycleOwner, userId: String, userName: String, container: ViewGroup?) =
        ReferralLibBuilder.initReferral(lifecycleOwner, userId, userName)
}
