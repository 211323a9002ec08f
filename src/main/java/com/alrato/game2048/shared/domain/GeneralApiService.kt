/*
 * Declares the Retrofit endpoints the app posts to. Each is a POST whose body is serialized to
 * JSON and whose reply is decoded into ObjectBaseModel for one item or ListBaseModel for a list.
 * Most methods are suspend functions returning Response, so callers check the status and body
 * themselves. The methods that return Call send nothing until the caller executes or enqueues
 * them. Several paths are declared twice, under different method names or with a different
 * nullability of the result.
 */
package com.alrato.game2048.shared.domain

import androidx.annotation.Keep

import com.alrato.game2048.service.AppUserStates
import com.alrato.game2048.shared.model.AppConfig
import com.alrato.game2048.shared.model.CanWatchVideoResponse
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.shared.model.EarnCoins
import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.model.UsernameModel
import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ListBaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel
import com.alrato.game2048.ui.home.home.model.GameResponse
import com.alrato.game2048.ui.settings.model.Notification

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps this interface and its annotations through code shrinking, since Retrofit reads the method
 * annotations by reflection when it builds the proxy.
 */
@Keep
interface GeneralApiService {
    /**
     * JvmSuppressWildcards stops Any? from turning into a wildcard type in the JVM signature;
     * Retrofit rejects parameter types that contain wildcards, so every Map body here carries it.
     */
    @POST("getUsernameByAdId")
    suspend fun getUsernameByAdId(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<ObjectBaseModel<UsernameModel>>

    /**
     * With a Response return type, an HTTP error status does not throw: the caller must check
     * isSuccessful and the body. Network failures still throw from the suspend call.
     */
    @POST("checkVersionEstablished")
    suspend fun versionCheck(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<AppConfig>>

    @POST("loginEstablished")
    suspend fun registerDevice(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<SessionInfo>>

    /**
     * Takes a HashMap rather than a Map and returns a Call, so the request is only sent when the
     * caller executes or enqueues it; setReferralLink and pairUserBetweenApps also return Call.
     */
    @POST("saveReferralLinkEstablished")
    fun saveReferralLink(@Body params: HashMap<String, @JvmSuppressWildcards Any?>): Call<ObjectBaseModel<User>>

    @POST("setMyReferralEstablished")
    fun setReferralLink(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<ObjectBaseModel<User>>

    @POST("userClickOnAd")
    suspend fun transmitAdClick(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<User>>

    @POST("pairUsersBetweenApps")
    fun pairUserBetweenApps(@Body param: Map<String, @JvmSuppressWildcards Any?>): Call<ObjectBaseModel<SessionInfo>>

    @POST("pairUserRentApp")
    suspend fun pairUserRentApp(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<User>>

    @POST("deleteUserEstablished")
    suspend fun deleteUser(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<BaseModel>>

    @POST("hideLogin")
    suspend fun hiddenLogin(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<BaseModel>>

    @POST("sendMessageEstablished")
    suspend fun sendFeedback(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<BaseModel>>

    @POST("youtubePlaybackLog")
    suspend fun sendYoutubePlaybackLogs(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<BaseModel>>

    /**
     * The paths below are the loading keys the view models set while each call runs.
     */
    @POST("getUser")
    suspend fun getUser(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<User>>

    /**
     * Posts to the same path as getUser but types the payload as User?, so callers of this method
     * must handle a null data value.
     */
    @POST("getUser")
    suspend fun apiAuth(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<User?>>

    @POST("uuli")
    suspend fun socialLogin(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<User>>

    @POST("populateUser")
    suspend fun updateRegisteredDevicesUserInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<SessionInfo>>

    @POST("changeUserFieldEstablished")
    suspend fun updateUserProfile(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<User>>

    /**
     * The body is a JSON text, so Gson sends it as one JSON string.
     */
    @POST("uploadUserPhotoEstablished")
    suspend fun uploadUserProfilePhoto(@Body params: String): Response<ObjectBaseModel<User>>

    @POST("setFcmToken")
    suspend fun setFcmToken(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<BaseModel>>

    @POST("getUserNotificationsEstablished")
    suspend fun getNotifications(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ListBaseModel<Notification>>

    /**
     * Same path and result type as getNotifications, so either name sends the identical request.
     */
    @POST("getUserNotificationsEstablished")
    suspend fun fetchList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ListBaseModel<Notification>>

    @POST("getPresentReward")
    suspend fun earnCoins(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<EarnCoins>>

    @POST("canWatchVideo")
    suspend fun canWatchVideo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<CanWatchVideoResponse>>

    @POST("watchDailyRewardVideo")
    suspend fun watchDailyRewardVideo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<EarnCoins>>

    @POST("getCycleAdsReward")
    suspend fun cycleAdsReward(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<CycleAdsEarnings>>

    /**
     * Same path as cycleAdsReward, but the payload is typed CycleAdsEarnings?, so a missing data
     * value reaches the caller as null.
     */
    @POST("getCycleAdsReward")
    suspend fun cyclicAdsRewardRequest(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<CycleAdsEarnings?>>

    /**
     * startNewGame, watchVideoForChance and finishGame all decode into GameResponse, while
     * finishGameCrashed below yields only the bare BaseModel.
     */
    @POST("startNewGame")
    suspend fun startNewGame(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<GameResponse>>

    @POST("watchVideoForChance")
    suspend fun watchVideoForChance(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<GameResponse>>

    @POST("finishGame")
    suspend fun finishGame(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<GameResponse>>

    @POST("finishGameCrashed")
    suspend fun finishGameCrashed(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<BaseModel>>

    @POST("saveGameProgress")
    suspend fun saveGameProgress(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<CycleAdsEarnings>>

    /**
     * Decodes into AppUserStates from the service package; every other result type here comes from
     * the shared or ui model packages.
     */
    @POST("getUserOverlayStats")
    suspend fun getUserOverlayStats(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<ObjectBaseModel<AppUserStates>>
}
