/*
 * Defines the closed set of game-screen intents: each backend action (new game, finish, crash
 * report, video chance, save progress) and the ad reward request has a request event paired with
 * matching success and error events. Requests carry untyped parameter maps. Results carry a
 * nullable GameResponse or a nullable error message.
 */
package com.alrato.game2048.ui.home.home.event

import abcde.known.unknown.who.ViewIntent
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.ui.home.home.model.GameResponse

/**
 * Being sealed lets a when expression over GameEvents skip the else branch once every subclass is
 * handled.
 */
sealed class GameEvents : ViewIntent {
    // Request ad reward
    data object RequestRewardForAd : GameEvents()

    // Receive ad rewards
    data class ResponseRewardForAd(
        val reward: CycleAdsEarnings?
    ) : GameEvents()

    // Error state for the ad reward request
    data class ResponseRewardForAdError(val errorMessage: String?) : GameEvents()

    // Start a new game
    data object StartNewGame : GameEvents()

    /**
     * Success result of StartNewGame; the response may be null, so whatever handles this event
     * must cope with a missing payload.
     */
    data class OnStartNewGameSuccess(val gameResponse: GameResponse?) : GameEvents()

    /**
     * The error message is nullable here, whereas OnSecurityException requires a non-null message.
     */
    data class OnStartNewGameError(val errorMessage: String?) : GameEvents()

    // Finish game
    data class FinishGame(val params: Map<String, Any?>) : GameEvents()

    data class OnFinishGameSuccess(val gameResponse: GameResponse?) : GameEvents()

    data class OnFinishGameError(val errorMessage: String?) : GameEvents()

    // Finish game crashed
    data class FinishGameCrashed(val params: Map<String, Any?>) : GameEvents()

    /**
     * Like OnSaveGameProgressSuccess, this carries no payload, so it reports only that the request
     * succeeded.
     */
    data object OnFinishGameCrashedSuccess : GameEvents()

    data class OnFinishGameCrashedError(val errorMessage: String?) : GameEvents()

    // Watch video for new chance
    data class WatchVideoForChance(val params: Map<String, Any?>) : GameEvents()

    data class OnWatchVideoForChanceSuccess(val gameResponse: GameResponse?) : GameEvents()

    data class OnWatchVideoForChanceError(val errorMessage: String?) : GameEvents()

    // Save game progress
    data class SaveGameProgress(val params: Map<String, Any?>) : GameEvents()

    data object OnSaveGameProgressSuccess : GameEvents()

    data class OnSaveGameProgressError(val errorMessage: String?) : GameEvents()

    // Handle security exceptions
    data class OnSecurityException(
        val loadingType: String,
        val errorMessage: String
    ) : GameEvents()
}
