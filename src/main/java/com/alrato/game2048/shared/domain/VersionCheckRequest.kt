/*
 * Passes the parameter map unchanged to the general API's versionCheck call.
 */
package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient

internal suspend fun versionCheckRequest(params: Map<String,Any>) =
    ApiClient.generalApi().versionCheck(params)
