/*
 * Maps monetization events to MonetizationState and runs the two ad-related repository calls those
 * events ask for. RequestAdReward and RequestAdType each mark a loading key as PROCESSING and
 * start a coroutine. When the call finishes, the coroutine dispatches a success or failure event
 * back through store. reduce then turns that event into COMPLETED or ERROR under the same key. The
 * reward path also writes the returned balances into the session user before it dispatches.
 */
package com.alrato.game2048.shared.base.viewmodel

import abcde.known.unknown.who.Logger
import abcde.known.unknown.who.SessionPrefs

import androidx.lifecycle.viewModelScope

import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.shared.base.event.MonetizationEvents
import com.alrato.game2048.shared.base.event.MonetizationEvents.OnAdRewardApiFailure
import com.alrato.game2048.shared.base.event.MonetizationEvents.OnAdRewardReceived
import com.alrato.game2048.shared.base.event.MonetizationEvents.OnAdTypeAvailable
import com.alrato.game2048.shared.base.event.MonetizationEvents.OnAdTypeFailed
import com.alrato.game2048.shared.base.state.MonetizationState
import com.alrato.game2048.shared.domain.UserRepository
import com.fenrinix.data.ads.AdType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class MonetizationViewModel : AdvanceBaseViewModel<MonetizationEvents, MonetizationState>(
    MonetizationState.initial()
) {


    /**
     * Each branch returns a copy of the current state. Because loading holds a single key-state
     * pair, a new request replaces whatever entry another operation left there.
     */
    override fun reduce(
        currentState: MonetizationState, event: MonetizationEvents
    ): MonetizationState {

        return when (event) {


            is MonetizationEvents.RequestAdReward -> {
                // The fetch only launches a coroutine and returns at once. Its outcome comes back
                // later as OnAdRewardReceived or OnAdRewardApiFailure.
                fetchAdReward(event.adType) // Calls repository API

                currentState.copy(loading = "getPresentReward" to LoadingState.PROCESSING, requestAdType = event.adType)
            }

            is MonetizationEvents.OnAdRewardReceived -> {
                 currentState.copy(
                    loading = "getPresentReward" to LoadingState.COMPLETED,
                    reward = event.reward
                )
            }

            is MonetizationEvents.OnAdRewardApiFailure -> {
                 // Only errorMessage changes, so any reward from an earlier success stays in the
                 // state.
                 currentState.copy(
                    loading = "getPresentReward" to LoadingState.ERROR,
                    errorMessage = event.message
                )
            }


            is MonetizationEvents.RequestAdType -> {
                fetchAdTypeToWatch(event.adType)
                currentState.copy(loading = "canWatchVideo" to LoadingState.PROCESSING, requestAdType = event.adType)
            }

            is MonetizationEvents.OnAdTypeAvailable -> {
                // The event's adType is not copied, so requestAdType still holds the value set by
                // the request.
                val updatedState = currentState.copy(
                    loading = "canWatchVideo" to LoadingState.COMPLETED,
                    canWatchVideoResponse = event.canWatchVideoResponse
                )
                updatedState

            }

            is MonetizationEvents.OnAdTypeFailed -> {
                 currentState.copy(
                    loading = "canWatchVideo" to LoadingState.ERROR,
                    errorMessage = event.message
                )
            }

        }
    }

    /**
     * Without a session user the request sends an empty userId. Any AdType other than Interstitial
     * is sent as "rewarded".
     */
    fun fetchAdReward(type: AdType) {
        val userId: String = SessionPrefs.getUser()?.id ?: ""
        val params = hashMapOf<String, Any>()
        params["userId"] = userId
        params["type"] = if (type == AdType.Interstitial) "interstitial" else "rewarded"
        viewModelScope.launch {
            // The catch runs only for errors the flow throws. It logs the error and dispatches a
            // failure, and a null message becomes the text "null".
            UserRepository.earnCoins(params, Dispatchers.IO).catch { throwable ->
                Logger.logError("Error", throwable.message.toString())
                store.dispatch(
                    OnAdRewardApiFailure(throwable.message.toString())
                )

            }.collect { data ->
                when (data?.code) {
                    200 -> {
                        // A 200 response with null data dispatches nothing, so loading stays
                        // PROCESSING.
                        if (data.data != null) {
                            var presentReward: Double? = null
                            var updatedUserBalance: Double? = null
                            var updatedUserBalanceDouble: Double? = null
                            presentReward = data.data?.credits
                            updatedUserBalance = data.data?.userBalance
                            updatedUserBalanceDouble = data.data?.userBalanceDouble
                            val user = SessionPrefs.getUser()
                            // The session user changes only when credits are present. Credits
                            // replace coinBalance after truncation, so 12.9 becomes 12. Both
                            // balances are narrowed to Float.
                            if (presentReward != null) {
                                if (updatedUserBalance != null) {
                                    user?.userBalance = updatedUserBalance.toFloat()
                                }
                                if (updatedUserBalanceDouble != null) {
                                    user?.userBalanceDouble = updatedUserBalanceDouble.toFloat()
                                }
                                if (user != null) {
                                    user.coinBalance = presentReward.toLong()
                                }
                                // setUser is called even when getUser returned null.
                                SessionPrefs.setUser(user)
                            }
                            // This dispatch also happens when credits are null, so the state gets
                            // the reward while the session user stays unchanged.
                            store.dispatch(
                                OnAdRewardReceived(type, data.data)
                            )
                        }
                    }

                    else -> {
                        // Any non-200 code, or a null response, dispatches a failure only when a
                        // message is present. Otherwise no event follows and loading stays
                        // PROCESSING.
                        data?.message?.let {
                            store.dispatch(
                                OnAdRewardApiFailure(it)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the same userId and type parameters as fetchAdReward but asks canWatchVideo instead,
     * and it leaves the session user untouched.
     */
    fun fetchAdTypeToWatch(type: AdType) {

        val userId: String = SessionPrefs.getUser()?.id ?: ""
        val params = hashMapOf<String, Any>()
        params["userId"] = userId
        params["type"] = if (type == AdType.Interstitial) "interstitial" else "rewarded"
        viewModelScope.launch {
            UserRepository.canWatchVideo(params, Dispatchers.IO).catch { throwable ->
                Logger.logError("Error", throwable.message.toString())
                // Like fetchAdReward, this always sends a failure. A null message becomes the text
                // "null".
                store.dispatch(OnAdTypeFailed(throwable.message.toString()))
            }.collect { data ->
                when (data?.code) {
                    200 -> {
                        if (data.data != null) {
                            // As with rewards, a 200 response with null data sends no event.
                            store.dispatch(OnAdTypeAvailable(type, data.data))
                        }
                    }

                    else -> {
                        // A missing message on a non-200 response leaves "canWatchVideo" in
                        // PROCESSING.
                        data?.message?.let {
                            store.dispatch(OnAdTypeFailed(it))
                        }
                    }
                }
            }
        }
    }
}
