/*
 * Keeps session, settings and user data in PrefsManager under fixed string keys, turning objects
 * to and from JSON with a new Gson per call. The user is also cached in currentUser: getUser loads
 * it on first use, and setUser replaces the cache, notifies observers and writes it back.
 * updateUser, setCountry and updateUserBalances all change the cached user and then go through
 * setUser. clearAll and clearSession reset the cache, so later reads reload from the cleared
 * store.
 */
package abcde.known.unknown.who

import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.alrato.game2048.game.Tile
import com.alrato.game2048.manager.NetworkManager
import com.alrato.game2048.service.OverlaySessionState
import com.alrato.game2048.shared.model.AppConfig
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.model.UserConfig
import com.alrato.game2048.ui.dialog.EstimatedEarningModel
import com.alrato.game2048.ui.home.home.model.GameResponse

object SessionPrefs {

    /**
     * Null means the user is not loaded yet or was cleared, and getUser then reloads it from
     * storage.
     */
    var currentUser: User? = null // cache

    var networkState: ObservableField<NetworkManager.NetworkState> =
        ObservableField(NetworkManager.NetworkState.DETECTING)
        private set

    fun setOverlaySessionState(value: OverlaySessionState) =
        PrefsManager.getInstance().putString("overlay_session_info", value.name)

    fun getOverlaySessionState(): OverlaySessionState {
        val rawState = PrefsManager.getInstance().getStringOrDefault("overlay_session_info", "STOPPED")
        // A missing value is read as "STOPPED".
        return OverlayStateParser.parse(rawState ?: "STOPPED")
    }

    fun setLoggedIn(state: Boolean) = PrefsManager.getInstance().putBoolean("is_login", state)

    fun setNotificationOn(value: Boolean) = PrefsManager.getInstance().putBoolean("is_notification_on", value)

    fun setOverlayTransparent(showOverlayTransparent: Boolean) =
        PrefsManager.getInstance().putBoolean("show_overlay_transparent", showOverlayTransparent)

    fun setRatingPresentationCount(value: Long) =
        PrefsManager.getInstance().putLong("rating_presentation_count", value)

    fun getRatingPresentationCount() = PrefsManager.getInstance().getLong("rating_presentation_count")

    fun saveRunningGame(gameBoard: Array<Array<Tile?>?>?) =
        PrefsManager.getInstance().putString("running_game", Gson().toJson(gameBoard))

    fun getRunningGame(): Array<Array<Tile>?>? {
        // When no JSON is stored, fromJson on a null or empty string returns null.
        return Gson().fromJson(PrefsManager.getInstance().getString("running_game"), Array<Array<Tile>?>::class.java)
    }

    fun setSessionId(sessionId: String?) {
        // A null id leaves the stored id unchanged.
        sessionId ?: return
        PrefsManager.getInstance().putString("session_id", sessionId)
    }

    fun getSessionId(): String? = PrefsManager.getInstance().getString("session_id")

    fun setSessionCount(sessionCount: Int) =
        PrefsManager.getInstance().putInt("session_count", sessionCount)

    fun updateSessionCount(operation: (Int) -> Int) {
        // For example, with nothing stored, updateSessionCount { it + 1 } reads the default 1 and
        // writes 2.
        setSessionCount(operation(getSessionCount()))
    }

    fun getSessionCount(): Int {
        return PrefsManager.getInstance().getInt("session_count", 1)
    }

    fun setUserConfig(config: UserConfig?) =
        PrefsManager.getInstance().putString("user_config", Gson().toJson(config))

    fun getUserConfig(): UserConfig? =
        Gson().fromJson(PrefsManager.getInstance().getString("user_config"), UserConfig::class.java)

    fun setFeedbackShown(flag: Boolean) = PrefsManager.getInstance().putBoolean("was_feedback_shown", flag)

    fun setUser(user: User?) {
        // This call may load the user from storage as a side effect.
        if (getUser() == null) {
            currentUser = user
        } else {
            // keep these values from the cached user
            if (getUser()?.showCycleAds == true && user != null) {
                user.id = currentUser?.id
                user.showCycleAds = currentUser?.showCycleAds ?: false
            }
        }
        currentUser = user
        // A null user is saved as the JSON text "null", which reads back as null.
        currentUser?.notifyChange()
        PrefsManager.getInstance().putString("user_details", Gson().toJson(user))
    }

    fun getUser(): User? {
        if(currentUser==null) {
            currentUser = Gson().fromJson(PrefsManager.getInstance().getString("user_details"), User::class.java)
        }
        return currentUser
    }

    fun setCountry(country: String) {
        // Changes the stored user, if there is one; setUser then persists it.
        getUser()?.country = country
        // With no stored user, this becomes setUser(null).
        setUser(currentUser)
    }

    fun setAppConfig(config: AppConfig?) {
        if (config == null) return
        PrefsManager.getInstance().putString("app_config", Gson().toJson(config))
    }

    fun getAppConfig(): AppConfig? {
        return Gson().fromJson(PrefsManager.getInstance().getString("app_config"), AppConfig::class.java)
    }

    fun updateUser(block: User.() -> Unit) {
        // The block changes the cached object in place, so the values copied in setUser come from
        // that same object. With no user, the block is skipped and null is stored.
        setUser(getUser()?.apply(block))
    }

    fun setWorkerRestartingApp(state: Boolean) =
        PrefsManager.getInstance().putBoolean("is_worker_restarting_app", state)

    fun isWorkerRestartingApp(): Boolean {
        // Defaults to true when the key is missing.
        return PrefsManager.getInstance().getBoolean("is_worker_restarting_app", true)
    }

    fun setCycleAdsEarnings(cycleReward: CycleAdsEarnings?) =
        PrefsManager.getInstance().putString("cycle_reward", Gson().toJson(cycleReward))

    fun getCycleAdsEarnings(): CycleAdsEarnings? {
        return Gson().fromJson(PrefsManager.getInstance().getString("cycle_reward"), CycleAdsEarnings::class.java)
    }

    fun saveEstimatedEarning(estimate: EstimatedEarningModel?) {
        AppUtils.log("EARNING_DATA ---> ", estimate.toJson())
        PrefsManager.getInstance().putString("earning_estimate", Gson().toJson(estimate))
    }

    fun setGameDetail(detail: GameResponse?) =
        PrefsManager.getInstance().putString("game_detail", Gson().toJson(detail))

    fun getGameDetail(): GameResponse? {
        return Gson().fromJson(PrefsManager.getInstance().getString("game_detail"), GameResponse::class.java)
    }

    fun isFirstLogin(): Boolean {
        return PrefsManager.getInstance().getBoolean("is_first_login", true)
    }

    fun setFirstLogin(status: Boolean) {
        PrefsManager.getInstance().putBoolean("is_first_login", status)
    }

    /**
     * The code is built from up to two encoded parts: characters 3 to 7 of the session id and
     * characters 5 to 10 of the user id. For example, the session id "abcdefghij" gives "defgh". A
     * session id shorter than 8 characters or a user id shorter than 11 makes substring throw.
     * Null or empty ids skip their part, so with neither id the result is "".
     */
    fun getReferralCode(): String {
        var referralCode = ""
        val sessionId = getSessionId()
        if (!sessionId.isNullOrEmpty()) {
            referralCode += AppUtils.encodeSegment(sessionId.substring(3, 8), 4)
        }

        getUser()
            ?.id?.ifEmpty { null }
            ?.also {
                referralCode += AppUtils.encodeSegment(it.substring(5, 11), 5)
            }
        return referralCode
    }

    fun isNotificationOn() = PrefsManager.getInstance().getBoolean("is_notification_on", true)

    fun updateUserBalances(user: User?) {
        // Copies the balance fields onto the stored user, if there is one.
        val currentUser = getUser()
        if (user != null) {
            currentUser?.cashOutPercent = user.cashOutPercent
            currentUser?.coinBalance = user.coinBalance
            currentUser?.userBalance = user.userBalance
            currentUser?.userBalanceDouble = user.userBalanceDouble
            currentUser?.currentAppInstalled = user.currentAppInstalled
        }
        // This still runs when user is null, which just re-saves the cached user.
        setUser(currentUser)
    }

    fun isFeedbackShown(): Boolean {
        return PrefsManager.getInstance().getBoolean("was_feedback_shown", false)
    }

    fun isCycleAdsVisible(): Boolean {
        // Both calls share the cache, so storage is read at most once here.
        return getUser()?.showCycleAds == true || getUser()?.isOnProduction == true
    }

    fun isOverlayTransparent(): Boolean {
        return PrefsManager.getInstance().getBoolean("show_overlay_transparent", false)
    }

    /**
     * Clearing the cache forces the next getUser to read the cleared store.
     */
    fun clearAll() = PrefsManager.getInstance().clearAll().also { currentUser = null }

    fun clearSession() = PrefsManager.getInstance().clearSession().also { currentUser = null }

}
