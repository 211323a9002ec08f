/*
 * Turns MonetizationState values collected from a flow into UI actions on the owning activity.
 * Each state carries a pair of a request name and a LoadingState. Only the names
 * "getPresentReward" and "canWatchVideo" are handled, and any other name or state is ignored.
 * Progress-bar visibility follows PROCESSING versus the finished states, and a completed request
 * either starts a rewarded ad or shows and grants a reward.
 */
package com.alrato.game2048.shared.base

import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.shared.base.state.MonetizationState
import com.fenrinix.data.ads.AdType
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(
    private val activity: MonetizationBaseActivity<*, *, *, *>
) : FlowCollector<MonetizationState> {
    /**
     * handleState does not suspend, so each state is handled fully before the flow delivers the
     * next one.
     */
    override suspend fun emit(value: MonetizationState) {
        handleState(value)
    }

    private fun handleState(state: MonetizationState) {
        when (state.loadingState.first) {
            "getPresentReward" -> {
                when (state.loadingState.second) {
                    LoadingState.COMPLETED -> {
                        activity.hideProgressBar()
                        // Interstitial requests grant at once: show the amount, fire the reward
                        // callback with the activity's reward tag, then notify the grant.
                        if (state.requestAdType == AdType.Interstitial) {
                            activity.showEarnings(state.reward)
                            activity.rewardCallbackOf()?.onReward(activity.rewardTagOf())
                            activity.notifyRewardGranted(state.reward)
                        } else if (!activity.isRewardPending()) {
                            activity.showEarnings(state.reward)
                            activity.setRewardPending(true)
                        } else {
                            activity.showEarnings(state.reward)
                            activity.notifyRewardGranted(state.reward)
                        }
                    }

                    LoadingState.PROCESSING -> {
                        activity.showProgressBar()
                    }

                    LoadingState.ERROR -> {
                        activity.hideProgressBar()
                    }

                    // Unlike a plain ERROR, a security error also shows the state's error message
                    // to the user.
                    LoadingState.SECURITY_ERROR -> {
                        activity.hideProgressBar()
                        activity.showErrorMessage(state.errorMessage)
                    }

                    else -> {}
                }
            }

            "canWatchVideo" -> {
                when (state.loadingState.second) {
                    LoadingState.COMPLETED -> {
                        activity.hideProgressBar()
                        // The eligibility check passed, so start the rewarded ad for the ad type
                        // carried in the state.
                        activity.startRewardedAd(state.requestAdType)
                    }

                    LoadingState.PROCESSING -> {
                        activity.showProgressBar()
                    }

                    LoadingState.ERROR -> {
                        activity.hideProgressBar()
                    }

                    LoadingState.SECURITY_ERROR -> {
                        activity.hideProgressBar()
                        activity.showErrorMessage(state.errorMessage)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}
