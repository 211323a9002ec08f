/*
 * The sealed ViewIntent hierarchy lets a when over UserEvents cover every case without an else
 * branch. Each data object carries nothing. Each data class carries one call's input or output and
 * compares by value, so two events with equal payloads are equal.
 */
package com.alrato.game2048.ui.user.event

import abcde.known.unknown.who.ViewIntent
import com.alrato.game2048.shared.model.AppConfig
import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.ui.settings.model.Notification

/**
 * Requests a screen makes of UserViewModel, and the results its server calls report back.
 */
sealed class UserEvents : ViewIntent {
    /**
     * The argument-free events are data objects: one shared instance each, with equality by type
     * and a readable toString.
     */
    data object RequestAppConfig : UserEvents()

    data object DeleteUser : UserEvents()

    data object FeedbackResponse : UserEvents()

    data object GetNotifications : UserEvents()

    data object HiddenLogin : UserEvents()

    data object OnHiddenLoginResponse : UserEvents()

    /**
     * OnApiFailure always has a message, while OnSecurityException's message may be null.
     */
    data class OnApiFailure(val message: String) : UserEvents()

    data class OnSecurityException(val message: String?) : UserEvents()

    /**
     * Every result payload from here on is nullable, so handlers must cope with a null result.
     */
    data class OnAppConfigAvailable(val data: AppConfig?) : UserEvents()

    data class OnAppSessionAvailable(val data: SessionInfo?) : UserEvents()

    data class OnDeleteUserAccount(val data: BaseModel?) : UserEvents()

    data class OnPopulateUserDataResponse(val userInfo: User?) : UserEvents()

    data class OnUpdateUserProfileResponse(val userInfo: User?) : UserEvents()

    data class OnUploadUserProfilePhotoResponse(val userInfo: User?) : UserEvents()

    data class OnGoogleLoginSuccess(val userInfo: User?) : UserEvents()

    data class OnNotificationsResponse(val notifications: List<Notification>?) : UserEvents()

    data class PopulateUserData(val userInfo: User?) : UserEvents()

    data class UpdateUserProfile(val userInfo: User?) : UserEvents()

    data class UploadUserProfilePhoto(val image: String?) : UserEvents()

    data class RequestUserViaGoogleLogin(val externalUser: User?, val clientId: String?) : UserEvents()

    data class SendFcmToken(val token: String) : UserEvents()

    data class SendFeedback(val name: String?, val message: String?) : UserEvents()
}
