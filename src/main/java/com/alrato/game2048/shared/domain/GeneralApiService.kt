package com.alrato.game2048.shared.domain

import androidx.annotation.Keep

import com.alrato.game2048.shared.model.AppConfig
import com.alrato.game2048.shared.model.SessionInfo
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.shared.model.UsernameModel
import com.alrato.game2048.shared.network.data.BaseModel
import com.alrato.game2048.shared.network.data.ObjectBaseModel

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations by reflection, so the interface and
 * its annotations must survive code shrinking.
 */
@Keep
interface GeneralApiService {
    @POST("getUsernameByAdId")
    suspend fun getUsernameByAdId(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Response<ObjectBaseModel<UsernameModel>>

    @POST("checkVersionEstablished")
    suspend fun versionCheck(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<ObjectBaseModel<AppConfig>>

    @POST("loginEstablished")
    suspend fun registerDevice(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<ObjectBaseModel<SessionInfo>>

    /**
     * Methods returning Call send nothing until the caller executes or enqueues them.
     */
    @POST("saveReferralLinkEstablished")
    fun saveReferralLink(@Body params: HashMap<String, @JvmSuppressWildcards Any>): Call<ObjectBaseModel<User>>

    @POST("setMyReferralEstablished")
    fun setReferralLink(@Body params: Map<String, @JvmSuppressWildcards Any>): Call<ObjectBaseModel<User>>

    @POST("userClickOnAd")
    suspend fun transmitAdClick(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<ObjectBaseModel<User>>

    @POST("pairUsersBetweenApps")
    fun pairUserBetweenApps(@Body param: Map<String, @JvmSuppressWildcards Any>): Call<ObjectBaseModel<SessionInfo>>

    @POST("pairUserRentApp")
    suspend fun pairUserRentApp(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<ObjectBaseModel<User>>

    @POST("deleteUserEstablished")
    suspend fun deleteUser(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<ObjectBaseModel<BaseModel>>

    @POST("hideLogin")
    suspend fun hiddenLogin(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<ObjectBaseModel<BaseModel>>

    @POST("sendMessageEstablished")
    suspend fun sendFeedback(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<ObjectBaseModel<BaseModel>>

    @POST("youtubePlaybackLog")
    suspend fun sendYoutubePlaybackLogs(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<ObjectBaseModel<BaseModel>>
}
