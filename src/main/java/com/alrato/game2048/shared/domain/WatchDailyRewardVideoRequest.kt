/*
 * Passes the parameter map unchanged to the general API's watchDailyRewardVideo call.
 */
package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient

internal suspend fun watchDailyRewardVideoRequest(params: Map<String,Any>) =
    ApiClient.generalApi().watchDailyRewardVideo(params)
