/*
 * Runs the user account screens through an event-to-state reducer. Each request event starts a
 * background call and returns a state whose loadingState pairs a tag with PROCESSING. The matching
 * response event returns the same tag with COMPLETED, or failures return ERROR or SECURITY_ERROR
 * with a message. The request helpers build parameter maps from the user stored in SessionPrefs
 * plus fixed values such as device id and device type, then launch the work in viewModelScope so
 * reduce returns at once. Several helpers read and rewrite that stored user, so
 * clearExternalUserId inside checkVersion changes what a later registerDevice sends.
 */
package com.alrato.game2048.ui.user.viewmodel

import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.Logger
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.toJson

import androidx.lifecycle.viewModelScope

import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.state.UserState

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Keeps no fields of its own; the state is passed in to reduce and returned from it, starting from
 * UserState.initial().
 */
class UserViewModel :
        AdvanceBaseViewModel<UserEvents, UserState>(UserState.initial()) {

    /**
     * Builds each next state with copy, so fields a branch does not name carry over. The first
     * value of loadingState is a tag naming the request a result belongs to. For example,
     * UpdateUserProfile gives ("changeUserFieldEstablished", PROCESSING) and
     * OnUpdateUserProfileResponse gives the same tag with COMPLETED plus the new userInfo. An
     * empty tag is used for failures, security errors, the FCM token send and the fallback branch.
     */
    override fun reduce(currentState: UserState, event: UserEvents): UserState {
        var newState: UserState
        when (event) {
            is UserEvents.OnApiFailure -> {
                // The tag is emptied, so the error is not tied to any one pending request.
                newState = currentState.copy(
                        loadingState = Pair(first = "", AdvanceBaseViewModel.LoadingState.ERROR),
                        errorMessage = event.message
                )
            }

            is UserEvents.OnAppConfigAvailable -> {
                // The safe call plus == true treats a null config as no forced update, so null
                // data takes the else branch and registers the device.
                if (event.data?.hasAppRequireToUpdate() == true) {
                    // With a required update the chain stops here: the version check tag completes
                    // and no device registration starts.
                    newState = currentState.copy(
                            loadingState = Pair(first = "checkVersionEstablished", AdvanceBaseViewModel.LoadingState.COMPLETED)
                    )
                }
                else {
                    // registerDevice launches its own coroutine, so this returns
                    // "loginEstablished" as PROCESSING until OnAppSessionAvailable completes that
                    // tag.
                    registerDevice()
                    newState = currentState.copy(
                            loadingState = Pair(
                                    first = "loginEstablished",
                                    second = AdvanceBaseViewModel.LoadingState.PROCESSING
                            )
                    )
                }
            }

            is UserEvents.OnAppSessionAvailable -> {
                // Stores the new session and clears loginInfo while completing the pending login
                // tag.
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "loginEstablished",
                                second = AdvanceBaseViewModel.LoadingState.COMPLETED
                        ),
                        loginInfo = null,
                        sessionInfo = event.data
                )
            }

            is UserEvents.DeleteUser -> {
                // deleteUserAccount returns without any request when no stored user id exists, yet
                // this branch still sets deleteUserEstablished to PROCESSING.
                deleteUserAccount()
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "deleteUserEstablished",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }

            is UserEvents.OnDeleteUserAccount -> {
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "deleteUserEstablished",
                                second = AdvanceBaseViewModel.LoadingState.COMPLETED
                        ),
                        deleteResult = event.data
                )
            }

            is UserEvents.FeedbackResponse -> {
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "sendMessageEstablished",
                                second = AdvanceBaseViewModel.LoadingState.COMPLETED
                        )
                )
            }

            is UserEvents.GetNotifications -> {
                getNotificationList()
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "getUserNotificationsEstablished",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }

            is UserEvents.OnHiddenLoginResponse -> {
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "hideLogin",
                                second = AdvanceBaseViewModel.LoadingState.COMPLETED
                        )
                )
            }

            is UserEvents.OnPopulateUserDataResponse -> {
                // Completes the tag set by PopulateUserData and takes the user data carried by the
                // event.
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "populateUser",
                                second = AdvanceBaseViewModel.LoadingState.COMPLETED
                        ),
                        userInfo = event.userInfo
                )
            }

            is UserEvents.OnSecurityException -> {
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "",
                                second = AdvanceBaseViewModel.LoadingState.SECURITY_ERROR
                        ),
                        errorMessage = event.message
                )
            }

            is UserEvents.OnUpdateUserProfileResponse -> {
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "changeUserFieldEstablished",
                                second = AdvanceBaseViewModel.LoadingState.COMPLETED
                        ),
                        userInfo = event.userInfo
                )
            }

            is UserEvents.OnUploadUserProfilePhotoResponse -> {
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "uploadUserPhotoEstablished",
                                second = AdvanceBaseViewModel.LoadingState.COMPLETED
                        ),
                        userInfo = event.userInfo
                )
            }

            is UserEvents.PopulateUserData -> {
                // No session callback is given, so the job gets a null callback. A null userInfo
                // or a missing stored id ends the call before any request, while populateUser
                // still shows PROCESSING.
                updateRegisteredDeviceUserInfo(event.userInfo, null)
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "populateUser",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }

            is UserEvents.UpdateUserProfile -> {
                updateUserProfile(event.userInfo)
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "changeUserFieldEstablished",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }

            is UserEvents.UploadUserProfilePhoto -> {
                uploadUserProfilePhoto(event.image)
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "uploadUserPhotoEstablished",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }

            is UserEvents.HiddenLogin -> {
                // force false is passed on as useCallback, and the callback given does nothing.
                hiddenLogin(false) { }
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "hideLogin",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }

            is UserEvents.OnGoogleLoginSuccess -> {
                // The "uuli" tag pairs with the PROCESSING state set by RequestUserViaGoogleLogin.
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "uuli",
                                second = AdvanceBaseViewModel.LoadingState.COMPLETED
                        ),
                        userInfo = event.userInfo
                )
            }

            is UserEvents.OnNotificationsResponse -> {
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "getUserNotificationsEstablished",
                                second = AdvanceBaseViewModel.LoadingState.COMPLETED
                        ),
                        notifications = event.notifications
                )
            }

            is UserEvents.RequestAppConfig -> {
                checkVersion()
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "checkVersionEstablished",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }

            is UserEvents.RequestUserViaGoogleLogin -> {
                // performSocialLogin returns early, with no request, when there is no stored user
                // or externalUser is null.
                performSocialLogin(event.externalUser, event.clientId)
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "uuli",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }

            is UserEvents.SendFcmToken -> {
                // The map must be mutable because setFcmToken adds deviceId, language and
                // deviceType to it before sending.
                setFcmToken(
                        hashMapOf(
                                "notificationToken" to event.token
                        )
                )
                // The empty tag puts this request in the same untagged PROCESSING state as the
                // fallback branch.
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }
            is UserEvents.SendFeedback -> {
                sendFeedback(event.name, event.message)
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "sendMessageEstablished",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        )
                )
            }

            else -> {
                // Any event without its own branch resets loginInfo, sessionInfo and userInfo to
                // null and leaves an untagged PROCESSING state. A new UserEvents subtype added
                // without a branch therefore wipes the user data from state.
                newState = currentState.copy(
                        loadingState = Pair(
                                first = "",
                                second = AdvanceBaseViewModel.LoadingState.PROCESSING
                        ),
                        loginInfo = null,
                        sessionInfo = null,
                        userInfo = null
                )
            }
        }
        return newState
    }

    /**
     * Clears the stored external user id first, so a registerDevice that follows sends no
     * externalId unless the id is set again in between. The version sent is a fixed "6.0", and
     * userId is added only when a stored user with a non-null id exists.
     */
    fun checkVersion() {
        clearExternalUserId()
        val parameters = HashMap<String, Any?>()
        parameters["version"] = "6.0"
        SessionPrefs.getUser()?.let {
            it.id?.let { id ->
                parameters["userId"] = id
            }
        }
        viewModelScope.launch {
            versionCheck(
                    params = parameters,
                    viewModel = this@UserViewModel
            )
        }
    }
    /**
     * --------------------------------------------------------------------------
     * This registerDevice is used for register device
     * --------------------------------------------------------------------------
     * */
    fun registerDevice(forceFetchLoginInfo: Boolean = false) {
        // externalId is included only for a non-null, non-empty stored external id, and
        // forceFetchLoginInfo goes through as requestConfig, false by default.
        val parameters: HashMap<String, Any?> = hashMapOf()
        parameters["deviceId"] = FeatureFlags.getDeviceId()
        parameters["deviceType"] = "Android"
        SessionPrefs.getUser()?.let {
            if (!it.externalUserID.isNullOrEmpty())
                parameters["externalId"] = it.externalUserID.toString()
        }
        viewModelScope.launch {
            registerDeviceFlow(
                    params = parameters,
                    requestConfig = forceFetchLoginInfo,
                    viewModel = this@UserViewModel
            )
        }
    }

    /**
     * With no stored user or no id the request is still launched, with an empty map.
     */
    private fun getNotificationList() {
        val parameters: HashMap<String, Any?> = hashMapOf()
        SessionPrefs.getUser()?.let {
            if (it.id != null)
                parameters["userId"] = SessionPrefs.getUser()?.id.toString()
        }
        viewModelScope.launch {
            collectNotificationList(
                    params = parameters
            )
        }
    }

    /**
     * Writes into the caller's map, so any existing deviceId, language or deviceType entries are
     * overwritten. For example, SendFcmToken's one-entry map leaves with four entries. language is
     * always "en".
     */
    fun setFcmToken(body: MutableMap<String, String>) {
        body["deviceId"] = FeatureFlags.getDeviceId()
        body["language"] = "en"
        body["deviceType"] = "Android"
        viewModelScope.launch {
            SetFcmTokenJob(
                    tokenParams = body
            ).run()
        }
    }

    /**
     * Changes the stored user and writes it back through setUser; with no stored user nothing
     * happens.
     */
    fun clearExternalUserId() {
        SessionPrefs.getUser()?.let {
            it.externalUserID = null
            SessionPrefs.setUser(it)
        }
    }

    /**
     * Sends nothing unless both userInfo and a stored user id are present.
     */
    fun updateRegisteredDeviceUserInfo(userInfo: User?, session: ((SessionInfo) -> Unit)?) {
        if (userInfo == null) return
        val parameters: HashMap<String, Any?> = hashMapOf()
        // Nothing is sent without a registered user id
        val userId: String = SessionPrefs.getUser()?.id ?: return
        parameters["userId"] = userId
        // The name is sent as both name and username, and a null name becomes "".
        parameters["name"] = userInfo.name ?: ""
        parameters["username"] = (userInfo.name ?: "")
        // Photo and country are sent only when non-empty, so the ?: "" fallbacks inside these
        // checks never take effect.
        if (!userInfo.photo.isNullOrEmpty())
            parameters["photo"] = userInfo.photo ?: ""
        if (!userInfo.country.isNullOrEmpty())
            parameters["country"] = userInfo.country ?: ""
        viewModelScope.launch {
            // The adapter drops null SessionInfo values, so session only ever receives a real
            // session. When session is null, the job gets no callback at all.
            UpdateUserInfoJob(
                    params = parameters,
                    callback = session?.let { onSession -> { info: SessionInfo? -> if (info != null) onSession(info) } },
                    viewModel = this@UserViewModel
            ).run()
        }
    }

    /**
     * --------------------------------------------------------------------------
     * This getUser is used for fetch user data from server
     * --------------------------------------------------------------------------
     * */
    fun getUser(function: () -> Unit) {
        // A missing user id does not stop this call; an empty userId is sent, and function is
        // handed to collectUser as onSuccess.
        val parameters: HashMap<String, Any?> = hashMapOf()
        parameters["userId"] = SessionPrefs.getUser()?.id ?: ""
        viewModelScope.launch {
            collectUser(
                    params = parameters,
                    onSuccess = function,
            )
        }
    }

    /**
     * --------------------------------------------------------------------------
     * This deleteUserAccount is used for delete user account
     * --------------------------------------------------------------------------
     * */
    fun deleteUserAccount() {
        val parameters: HashMap<String, Any?> = hashMapOf()
        // Returns before logging or launching anything when no stored id exists.
        val userId: String = SessionPrefs.getUser()?.id ?: return
        parameters["userId"] = userId
        // Logs the request body as JSON before it is sent.
        Logger.log("param", parameters.toJson())
        viewModelScope.launch {
            collectDeleteUserAccount(params = parameters)
        }

    }

    /**
     * --------------------------------------------------------------------------
     * This sendFeedback is used for sendFeedback
     * --------------------------------------------------------------------------
     * */
    fun sendFeedback(name: String?, message: String?) {
        // userId is optional here, while name and message are put in even when null.
        val parameters: HashMap<String, Any?> = hashMapOf()
        SessionPrefs.getUser()?.let {
            if (it.id != null)
                parameters["userId"] = SessionPrefs.getUser()?.id.toString()
        }
        parameters["name"] = name
        parameters["message"] = message
        viewModelScope.launch {
            SendFeedbackJob(
                    params = parameters,
                    viewModel = this@UserViewModel
            ).run()
        }
    }

    fun updateUserProfile(userInfo: User?) {
        val parameters: HashMap<String, Any?> = hashMapOf()
        // Every field sits inside this id check, so without a stored id the map stays empty, yet
        // the request below is still launched with it.
        SessionPrefs.getUser()?.id?.let { id ->
            parameters["userId"] = id
            parameters["name"] = userInfo?.name ?: ""
            parameters["username"] = userInfo?.name ?: ""
            if (!userInfo?.photo.isNullOrEmpty())
                parameters["photo"] = userInfo?.photo ?: ""
            if (!userInfo?.country.isNullOrEmpty())
                parameters["country"] = userInfo?.country ?: ""
        }

        viewModelScope.launch {
            updateUserProfileAction(
                    u = parameters
            )
        }
    }


    /**
     * Uses a JSONObject rather than a map. In org.json, put with a null value removes the key, so
     * a null photo or missing user id leaves that key out instead of sending null.
     */
    fun uploadUserProfilePhoto(photo: String?) {
        val parameters = JSONObject()
        parameters.put("photo", photo)
        parameters.put("userId", SessionPrefs.getUser()?.id)
        viewModelScope.launch {
            uploadUserProfilePhotoAction(
                    u = parameters
            )
        }
    }

    fun performSocialLogin(
            externalUserInfo: User?,
            clientId: String?
    ) {
        // Returns when no stored user exists; the second read with !! below relies on that check.
        val parameters = hashMapOf<String, Any?>()
        SessionPrefs.getUser() ?: return
        val userInfo = SessionPrefs.getUser()!!
        externalUserInfo ?: return
        // toString on a nullable value yields the text "null" for null, so userId, externalId and
        // the token are always strings.
        parameters["userId"] = userInfo.id.toString()
        parameters["externalId"] = externalUserInfo.externalUserID.toString()
        parameters["deviceId"] = FeatureFlags.getDeviceId()
        parameters["externalValidationToken"] = externalUserInfo.externalAuthToken.toString()
        // forceAssociate is always true.
        parameters["forceAssociate"] = true
        // This is a substring test, so any loginType containing "google" counts. Only then is
        // audience sent, as clientId, or "" when clientId is null.
        parameters["isGoogleLogin"] = externalUserInfo.loginType.contains("google")
        if (externalUserInfo.loginType.contains("google")) parameters["audience"] = clientId
                ?: ""
        viewModelScope.launch {
            // Both the external user and the stored user are handed on.
            socialLoginFlow(
                    params = parameters,
                    viewModel = this@UserViewModel,
                    user = externalUserInfo,
                    otherUser = userInfo
            )
        }
    }

    fun sendUserCallBack(
            userInfo: User?,
            user: User?,
            session: (SessionInfo) -> Unit
    ) {
        // A null userInfo returns at once. A null user is checked only inside the coroutine, so
        // the log still runs and the coroutine ends before the job is built.
        userInfo ?: return
        Logger.log("Id", userInfo.id.toString())
        viewModelScope.launch {
            SendUserCallBackJob(
                    currentUser = userInfo,
                    signedInUser = user ?: return@launch,
                    viewModel = this@UserViewModel,
                    callback = session
            ).run()
        }
    }

    fun hiddenLogin(force: Boolean, callback: (Boolean) -> Unit) {
        val parameters: HashMap<String, Any?> = hashMapOf()
        // userId falls back to "" and the package name is fixed; force reaches the flow as
        // useCallback together with callback.
        parameters["userId"] = SessionPrefs.getUser()?.id ?: ""
        parameters["packageName"] = "com.alrato.game2048"
        viewModelScope.launch {
            hiddenLoginFlow(
                    params = parameters,
                    viewModel = this@UserViewModel,
                    useCallback = force,
                    callback = callback
            )
        }
    }
}
