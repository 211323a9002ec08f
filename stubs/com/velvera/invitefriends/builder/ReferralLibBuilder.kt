// Stand-in for the entry point of the maker's invite-friends library (the app reaches it through
// its SdkManager). It reports, from the calls it gets, the states the app's screens wait for:
// the program initialised or failed, the referral screen available, referral links' parameters
// received and referrals paired. It pays nothing.
package com.velvera.invitefriends.builder

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velvera.invitefriends.shared.model.LoadingState
import com.velvera.invitefriends.shared.model.ReferralLibReferralParamState
import com.velvera.invitefriends.shared.model.ReferralLibReferralParamType
import com.velvera.invitefriends.shared.model.ReferralUiState
import com.velvera.invitefriends.ui.home.ReferralLibHomeFragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.json.JSONObject

object ReferralLibBuilder {
    /** The query parameter of a referral link that holds the referrer's code. */
    const val REFERRAL_CODE_PARAMETER = "referral_code"

    private val paramStates = MutableSharedFlow<ReferralLibReferralParamState>(replay = 1)
    private val uiStates = MutableSharedFlow<ReferralUiState>(extraBufferCapacity = 8)

    /** The latest of OnReferralProgramInitialized and OnReferralProgramFailure. */
    @Volatile
    private var programState: ReferralUiState? = null

    @Volatile
    private var pendingReferralCode: String? = null

    /** The latest referral-parameter state, until cleared, and every one after it. */
    fun paramStates(): Flow<ReferralLibReferralParamState> = paramStates

    @OptIn(ExperimentalCoroutinesApi::class)
    fun clearParamState() {
        paramStates.resetReplayCache()
    }

    /** The latest program state and every one after it. */
    fun uiStates(): Flow<ReferralUiState> = uiStates.onSubscription { programState?.let { emit(it) } }

    /** Starts the referral program of the app [appId]; a blank id fails. */
    fun initialize(appId: String) {
        send(
            if (appId.isBlank()) ReferralUiState.OnReferralProgramFailure
            else ReferralUiState.OnReferralProgramInitialized
        )
    }

    /** Sends [state] to the collectors there now; a program state is also kept for later ones. */
    private fun send(state: ReferralUiState) {
        if (state is ReferralUiState.OnReferralProgramInitialized || state is ReferralUiState.OnReferralProgramFailure) {
            programState = state
        }
        uiStates.tryEmit(state)
    }

    /**
     * Reads a referral link: every query parameter of the intent's data goes, as JSON, into
     * ParamsReceived, and a [REFERRAL_CODE_PARAMETER] is kept to pair with the user. An intent
     * without query parameters is not a referral link.
     */
    fun handleIntent(intent: Intent) {
        val link = intent.data ?: return
        if (link.isOpaque || link.queryParameterNames.isEmpty()) return
        val json = JSONObject()
        link.queryParameterNames.forEach { json.put(it, link.getQueryParameter(it)) }
        link.getQueryParameter(REFERRAL_CODE_PARAMETER)?.let { pendingReferralCode = it }
        paramStates.tryEmit(ReferralLibReferralParamState.ParamsReceived(json.toString()))
    }

    /** Pairs the kept referral code with the signed-in user [userId]; Processed says whether it did. */
    fun registerWithId(userId: String?) {
        val paired = !userId.isNullOrBlank() && pendingReferralCode != null
        if (paired) pendingReferralCode = null
        paramStates.tryEmit(
            ReferralLibReferralParamState.Processed(paired, ReferralLibReferralParamType.SET_REFERRAL_AND_PAIR)
        )
    }

    /** Loads the referral screen for the user; without a user id the program fails. */
    fun initReferral(lifecycleOwner: LifecycleOwner, userId: String, userName: String) {
        lifecycleOwner.lifecycleScope.launch {
            send(
                if (userId.isBlank()) {
                    ReferralUiState.OnReferralProgramFailure
                } else {
                    ReferralUiState.OnReferralUIAvailable(
                        LoadingState.COMPLETED, ReferralLibHomeFragment.newInstance(userId, userName)
                    )
                }
            )
        }
    }
}
