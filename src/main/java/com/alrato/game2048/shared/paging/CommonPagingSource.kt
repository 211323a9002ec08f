/*
 * Loads pages of a server list for Android Paging. Pages are keyed by page number starting at 1,
 * and the type string chooses the API call. Every load first runs the app-signature, root/Frida
 * and debugger/developer-mode checks in that order. A failed check returns its error result, and
 * the server is not called. Network IOException and HttpException become error results, and any
 * other exception propagates out of load.
 */
package com.alrato.game2048.shared.paging

import abcde.known.unknown.who.ApiClient
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alrato.game2048.NativeSecrets
import com.alrato.game2048.R
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.shared.network.data.ListBaseModel
import com.alrato.game2048.shared.network.exception.ClientSecurityViolationException
import com.alrato.game2048.shared.network.exception.DebugOrDevModeOnException
import com.alrato.game2048.shared.network.exception.ShaViolationException
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

class CommonPagingSource(
    private val type: String,
    private val requestParam: MutableMap<String, Any>,
    private val limit: Int = 20
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // Returns null when no page is loaded near the anchor. Otherwise it is the key of the page
        // holding the anchor: one after its previous key, or one before its next key.
        val anchor = state.anchorPosition ?: 0
        val closest = state.closestPageToPosition(anchor) ?: return null
        return closest.let {
            it.prevKey?.plus(1) ?: it.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key means the first load or a refresh with no refresh key, so loading starts from
        // page 1.
        val page = params.key ?: getInitialPage()
        return try {
            // The identity onError returns the security check's error result unchanged as the
            // result of this load.
            runWithSecurityChecks(
                block = { loadPage(page) },
                onError = { it }
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    private suspend fun loadPage(page: Int): LoadResult<Int, Any> {
        // These writes change the caller's map in place, so the map keeps the latest page number
        // after the load.
        requestParam["limit"] = limit
        requestParam["page"] = page

        val response = getApiResponse(type, requestParam)

        // Both an unknown type, which gives a null response, and an empty data list end in an
        // error, not an empty page.
        return if (response?.isSuccessful == true && !response.body()?.data.isNullOrEmpty()) {
            // With limit 20, page 3 returning 20 items gives prevKey 2 and nextKey 4. Page 3
            // returning 7 items gives nextKey null, which stops appending.
            LoadResult.Page(
                data = response.body()?.data ?: mutableListOf(),
                prevKey = if (page > getInitialPage()) page - 1 else null,
                nextKey = if (isFullPage(response.body()?.data?.size ?: 0)) page + 1 else null
            )
        } else {
            // When the response is null, the exception message is null as well.
            LoadResult.Error(Exception(response?.message()))
        }
    }

    // Only the "getUserNotificationsEstablished" list type is backed by an API call.
    private suspend fun getApiResponse(
        type: String,
        params: Map<String, Any>
    ): Response<out ListBaseModel<out Any>>? {
        return when (type) {
            "getUserNotificationsEstablished" -> {
                ApiClient.generalApi().fetchList(params)
            }

            else -> null
        }
    }

    fun getInitialPage(): Int = 1
    private fun clampToFirstPage(value: Int): Int = maxOf(getInitialPage(), value)
    /**
     * A page shorter than limit counts as the last page. If the last page is exactly full, one
     * more load still runs, and its empty result becomes an error.
     */
    private fun isFullPage(count: Int): Boolean = count >= limit

    /**
     * Runs all security checks and executes the block if safe.
     * On failure, calls onError(LoadResult.Error) to return error consistently.
     */
    suspend fun <T> runWithSecurityChecks(
        block: suspend () -> T,
        onError: (LoadResult.Error<Int, Any>) -> T
    ): T {
        // The first failing check decides the error, and block runs only after all three checks
        // pass.
        if (!NativeSecrets.isAppSignatureValid()) {
            // The message comes from the current activity's string resources. When no activity is
            // set, it falls back to the English text.
            return onError(
                LoadResult.Error(
                    ShaViolationException(
                        Controller.currentActivity?.getString(R.string.app_integrity_check_failed)
                            ?: "Application integrity check failed."
                    )
                )
            )
        }
        if (NativeSecrets.isDeviceRooted() || NativeSecrets.isFridaRunning()) {
            return onError(
                LoadResult.Error(
                    ClientSecurityViolationException(
                        Controller.currentActivity?.getString(R.string.device_security_risk)
                            ?: "Application will not function on this device due to security risks."
                    )
                )
            )
        }
        if (NativeSecrets.isDebuggerAttached() || NativeSecrets.isAdbOrDevModeEnabled(
                Controller.decorView,
                NativeSecrets.generateStableDeviceId()
            )
        ) {
            return onError(
                LoadResult.Error(
                    DebugOrDevModeOnException(
                        Controller.currentActivity?.getString(R.string.disable_developer_options)
                            ?: "For your safety, disable developer options or debugger."
                    )
                )
            )
        }
        return block()
    }
}
