package abcde.known.unknown.who

import com.alrato.game2048.shared.domain.GeneralApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's one Retrofit client and its GeneralApiService.
 */
object ApiClient {
    /**
     * The server's address, ending in '/'. Setting it drops the service built for the old one.
     */
    @Volatile
    var baseUrl: String = "http://127.0.0.1:8080/"
        set(value) {
            field = value
            cachedService = null
        }

    @Volatile
    private var cachedService: GeneralApiService? = null

    @Synchronized
    fun generalApi(): GeneralApiService = cachedService ?: Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(GeneralApiService::class.java)
        .also { cachedService = it }
}
