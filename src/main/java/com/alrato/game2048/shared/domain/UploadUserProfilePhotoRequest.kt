/*
 * Passes the photo string unchanged to the general API's uploadUserProfilePhoto call.
 */
package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient

internal suspend fun uploadUserProfilePhotoRequest(photo: String) =
    ApiClient.generalApi().uploadUserProfilePhoto(photo)
