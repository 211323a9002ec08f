/*
 * Passes the parameter map unchanged to the general API's updateUserProfile call.
 */
package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient

internal suspend fun updateUserProfileRequest(params: Map<String,Any>) =
    ApiClient.generalApi().updateUserProfile(params)
