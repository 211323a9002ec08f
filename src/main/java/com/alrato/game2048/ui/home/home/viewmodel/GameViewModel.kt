/*
 * Runs the game screen's server calls and folds their results into GameState. The reduce method
 * both records each request and starts it: a request event launches a coroutine in viewModelScope
 * and right away marks its operation key PROCESSING. When the repository flow answers, the
 * coroutine dispatches a success or error event to store, and reduce turns that event into
 * COMPLETED or ERROR with the returned data or message. SessionPrefs supplies the user id for
 * every request, and the ad-reward path also writes updated balances back to it. The YouTube log
 * call bypasses the store and reports only through its callback.
 */
package com.alrato.game2048.ui.home.home.viewmodel

import abcde.known.unknown.who.Logger
import abcde.known.unknown.who.SessionPrefs
import androidx.lifecycle.viewModelScope
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.shared.domain.GeneralRepository
import com.alrato.game2048.shared.domain.UserRepository
import com.alrato.game2048.ui.home.home.domain.GameRepository
import com.alrato.game2048.ui.home.home.event.GameEvents
import com.alrato.game2048.ui.home.home.state.GameState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * ViewModel for managing game state
 * Handles game lifecycle, finishing games, saving progress and ad rewards
 */
class GameViewModel : AdvanceBaseViewModel<GameEvents, GameState>(
    GameState.Default
) {

    /**
     * loadingState is a pair of operation key and status, so the screen must check the key as well
     * as the status. Only one pair is held at a time, and a later event under another key replaces
     * it. Request branches call their launcher before returning, so the network work runs after
     * this state is returned.
     */
    override fun reduce(currentState: GameState, event: GameEvents): GameState {
        return when (event) {
            // Start new game
            is GameEvents.StartNewGame -> {
                // The launch only starts a coroutine, so this returns at once and the result
                // arrives later as another event.
                startNewGame()
                currentState.copy(
                    loadingState = "startNewGame" to LoadingState.PROCESSING
                )
            }

            is GameEvents.OnStartNewGameSuccess -> {
                currentState.copy(
                    loadingState = "startNewGame" to LoadingState.COMPLETED,
                    gameResponse = event.gameResponse
                )
            }

            is GameEvents.OnStartNewGameError -> {
                currentState.copy(
                    loadingState = "startNewGame" to LoadingState.ERROR,
                    errorMessage = event.errorMessage
                )
            }

            // Security Exception
            is GameEvents.OnSecurityException -> {
                // This branch always files its error under the "startNewGame" key, whatever the
                // event carries. Only startNewGame dispatches it, so the screen sees it as that
                // operation failing.
                currentState.copy(
                    loadingState = "startNewGame" to LoadingState.SECURITY_ERROR,
                    errorMessage = event.errorMessage
                )
            }

            // Finish game
            is GameEvents.FinishGame -> {
                // toMutableMap copies the event's map, so the userId written by finishGame never
                // changes event.params.
                finishGame(event.params.toMutableMap())
                currentState.copy(
                    loadingState = "finishGame" to LoadingState.PROCESSING
                )
            }

            is GameEvents.OnFinishGameSuccess -> {
                currentState.copy(
                    loadingState = "finishGame" to LoadingState.COMPLETED,
                    gameResponse = event.gameResponse
                )
            }

            is GameEvents.OnFinishGameError -> {
                currentState.copy(
                    loadingState = "finishGame" to LoadingState.ERROR,
                    errorMessage = event.errorMessage
                )
            }

            // Watch video for chance
            is GameEvents.WatchVideoForChance -> {
                watchVideoForChance(event.params.toMutableMap())
                currentState.copy(
                    loadingState = "watchVideoForChance" to LoadingState.PROCESSING
                )
            }

            is GameEvents.OnWatchVideoForChanceSuccess -> {
                currentState.copy(
                    loadingState = "watchVideoForChance" to LoadingState.COMPLETED,
                    gameResponse = event.gameResponse
                )
            }

            is GameEvents.OnWatchVideoForChanceError -> {
                currentState.copy(
                    loadingState = "watchVideoForChance" to LoadingState.ERROR,
                    errorMessage = event.errorMessage
                )
            }

            // Finish game crashed
            is GameEvents.FinishGameCrashed -> {
                finishGameCrashed(event.params.toMutableMap())
                currentState.copy(
                    loadingState = "finishGameCrashed" to LoadingState.PROCESSING
                )
            }

            is GameEvents.OnFinishGameCrashedSuccess -> {
                // This success event carries no payload, so gameResponse keeps whatever the last
                // operation stored.
                currentState.copy(
                    loadingState = "finishGameCrashed" to LoadingState.COMPLETED
                )
            }

            is GameEvents.OnFinishGameCrashedError -> {
                currentState.copy(
                    loadingState = "finishGameCrashed" to LoadingState.ERROR,
                    errorMessage = event.errorMessage
                )
            }

            // Save game progress
            is GameEvents.SaveGameProgress -> {
                saveGameProgress(event.params.toMutableMap())
                currentState.copy(
                    loadingState = "saveGameProgress" to LoadingState.PROCESSING
                )
            }

            is GameEvents.OnSaveGameProgressSuccess -> {
                currentState.copy(
                    loadingState = "saveGameProgress" to LoadingState.COMPLETED
                )
            }

            is GameEvents.OnSaveGameProgressError -> {
                currentState.copy(
                    loadingState = "saveGameProgress" to LoadingState.ERROR,
                    errorMessage = event.errorMessage
                )
            }

            // Request Reward for Ad
            is GameEvents.RequestRewardForAd -> {
                requestAdReward()
                currentState.copy(
                    loadingState = "getCycleAdsReward" to LoadingState.PROCESSING
                )
            }

            is GameEvents.ResponseRewardForAd -> {
                currentState.copy(
                    loadingState = "getCycleAdsReward" to LoadingState.COMPLETED,
                    cycleAdsEarning = event.reward
                )
            }

            is GameEvents.ResponseRewardForAdError -> {
                // Unlike the other error branches, this one leaves errorMessage untouched, so a
                // message from an earlier failure stays in state.
                currentState.copy(
                    loadingState = "getCycleAdsReward" to LoadingState.ERROR
                )
            }
        }
    }

    /**
     * The request is sent only with the fixed flags below plus the current session's user and bet
     * ids. A missing user or game detail falls back to an empty string rather than skipping the
     * call.
     */
    fun requestAdReward() {
        val params = HashMap<String, Any>()
        params["userId"] = SessionPrefs.getUser()?.id ?: ""
        params["betId"] = SessionPrefs.getGameDetail()?.bet?.id ?: ""
        params["isYoutubePlaybackOverlayEnabled"] = true
        params["isWebsiteOpenIntegrated"] = true

        // trackJob receives the Job under the same "getCycleAdsReward" key used in loadingState.
        // This is the only launcher in the class that passes its Job to trackJob.
        trackJob(
            "getCycleAdsReward",
            viewModelScope.launch {
                // An exception with a null message dispatches nothing. A response that is not code
                // 200 or has null data also dispatches nothing. In both cases loadingState stays
                // at PROCESSING for this key.
                UserRepository
                    .requestCycleAdsReward(params, Dispatchers.IO)
                    .catch { ex ->
                        ex.message?.let { error ->
                            store.dispatch(
                                GameEvents.ResponseRewardForAdError(error)
                            )
                        }
                    }
                    .collect { response ->
                        if (response?.code == 200 && response.data != null) {
                            // The stored user is changed in place, then written back with setUser.
                            // The next getUser call therefore sees the new balances.
                            val user = SessionPrefs.getUser()
                            // Each balance field is overwritten only when the response supplies
                            // it, so a null field keeps the old local value.
                            response.data?.credits?.let { user?.coinBalance = it }
                            response.data?.userBalanceDouble?.let { user?.userBalanceDouble = it }
                            response.data?.userBalance?.let { user?.userBalance = it }
                            // Handle case where ad rental should be stopped
                            if (response.data?.stopRentAppCycleAds == true) {
                                // showCycleAds is only ever switched off here; no path in this
                                // class turns it back on.
                                user?.showCycleAds = false
                            }
                            // This runs before the success event is dispatched, so anything that
                            // reacts to ResponseRewardForAd finds the updated user in
                            // SessionPrefs.
                            SessionPrefs.setUser(user)
                            store.dispatch(
                                GameEvents.ResponseRewardForAd(response.data)
                            )
                        }
                    }
            }
        )
    }

    /**
     * Start a new game
     */
    fun startNewGame() {
        val params = HashMap<String, Any>()
        // With no signed-in user, userId is sent as an empty string.
        params["userId"] = SessionPrefs.getUser()?.id.orEmpty()

        viewModelScope.launch {
            GameRepository
                .startNewGame(params)
                .catch { e ->
                    e.message?.let { error ->
                        store.dispatch(GameEvents.OnStartNewGameError(error))
                    }
                }
                .collect { response ->
                    when {
                        // The code-200 check comes first, so a 200 response counts as success even
                        // if isSecurityException is also true.
                        response?.code == 200 -> {
                            // The estimated earning is saved before the success event, even when
                            // it is null, so session data is up to date when the state changes.
                            SessionPrefs.saveEstimatedEarning(response.data?.estimatedEarning)
                            store.dispatch(GameEvents.OnStartNewGameSuccess(response.data))
                        }

                        response?.isSecurityException == true -> {
                            // The two strings are passed as the event's arguments. In reduce, only
                            // the second, as errorMessage, reaches the state.
                            store.dispatch(GameEvents.OnSecurityException("startNewGame", response.message))
                        }

                        else -> {
                            // A null response or a null message dispatches nothing, so the
                            // operation stays PROCESSING.
                            response?.message?.let { error ->
                                store.dispatch(GameEvents.OnStartNewGameError(error))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Finish a game with the provided parameters
     */
    fun finishGame(params: MutableMap<String, Any?>) {
        // This overwrites any userId the caller put in params with the session user's id.
        params["userId"] = SessionPrefs.getUser()?.id.orEmpty()

        viewModelScope.launch {
            GameRepository
                .finishGame(params)
                .catch { e ->
                    e.message?.let { error ->
                        store.dispatch(GameEvents.OnFinishGameError(error))
                    }
                }
                .collect { response ->
                    when {
                        response?.code == 200 -> {
                            // response.data becomes gameResponse, replacing the one from
                            // startNewGame.
                            store.dispatch(GameEvents.OnFinishGameSuccess(response.data))
                        }

                        else -> {
                            response?.message?.let { error ->
                                store.dispatch(GameEvents.OnFinishGameError(error))
                            }
                        }
                    }
                }
        }
    }

    /**
     * It follows finishGame's flow but sends to a separate repository call and reports no payload
     * on success.
     */
    fun finishGameCrashed(params: MutableMap<String, Any?>) {
        // As in the other launchers, the session id takes priority over a caller-supplied userId.
        params["userId"] = SessionPrefs.getUser()?.id.orEmpty()

        viewModelScope.launch {
            GameRepository
                .finishGameCrashed(params)
                .catch { e ->
                    e.message?.let { error ->
                        store.dispatch(GameEvents.OnFinishGameCrashedError(error))
                    }
                }
                .collect { response ->
                    when {
                        // Only code 200 counts as success. Any other code with a message becomes
                        // OnFinishGameCrashedError.
                        response?.code == 200 -> {
                            store.dispatch(GameEvents.OnFinishGameCrashedSuccess)
                        }

                        else -> {
                            response?.message?.let { error ->
                                store.dispatch(GameEvents.OnFinishGameCrashedError(error))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Save game progress
     */
    fun saveGameProgress(params: MutableMap<String, Any?>) {
        // The caller's map is changed in place; when it comes from reduce it is already a copy of
        // the event's params.
        params["userId"] = SessionPrefs.getUser()?.id.orEmpty()

        viewModelScope.launch {
            GameRepository
                .saveGameProgress(params)
                .catch { e ->
                    e.message?.let { error ->
                        store.dispatch(GameEvents.OnSaveGameProgressError(error))
                    }
                }
                .collect { response ->
                    when {
                        // A successful save leaves gameResponse as it was, since the success event
                        // carries no data.
                        response?.code == 200 -> {
                            store.dispatch(GameEvents.OnSaveGameProgressSuccess)
                        }

                        else -> {
                            response?.message?.let { error ->
                                store.dispatch(GameEvents.OnSaveGameProgressError(error))
                            }
                        }
                    }
                }
        }
    }

    /**
     * The returned data is stored as gameResponse like a finish result, under its own operation
     * key.
     */
    fun watchVideoForChance(params: MutableMap<String, Any?>) {
        // An empty string is sent when no user is stored in SessionPrefs.
        params["userId"] = SessionPrefs.getUser()?.id.orEmpty()

        viewModelScope.launch {
            GameRepository
                .watchVideoForChance(params)
                .catch { e ->
                    e.message?.let { error ->
                        store.dispatch(GameEvents.OnWatchVideoForChanceError(error))
                    }
                }
                .collect { response ->
                    when {
                        response?.code == 200 -> {
                            store.dispatch(GameEvents.OnWatchVideoForChanceSuccess(response.data))
                        }
                        else -> {
                            response?.message?.let { error ->
                                store.dispatch(GameEvents.OnWatchVideoForChanceError(error))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Send YouTube playback logs and report the outcome through the callback
     */
    fun sentYoutubePlaybackLogs(requestParam: Map<String, Any?>, callback: (Boolean) -> Unit) {
        // This call never touches the store or loadingState, so the caller learns the outcome only
        // through the callback.
        viewModelScope.launch {
            // Unlike the other requests, requestParam is sent as given, with no userId added.
            GeneralRepository.sendYoutubePlayEvent(requestParam)
                .catch { ex ->
                    Logger.logError("Error", ex.message.toString())
                    // An exception is logged and reported as false, so the callback still runs
                    // even when the call fails.
                    callback(false)
                }
                .collect { response ->
                    if (response?.code == 200 && response.data != null) {
                        // Success needs both code 200 and non-null data. A 200 response without
                        // data goes to the false branch.
                        callback(true)
                    } else {
                        callback(false)
                    }
                }
        }
    }
}
