/*
 * Runs Retrofit calls behind device integrity checks and always returns a response model rather
 * than throwing. executeWithSecurityChecks first checks the app signature, then root or Frida,
 * then ADB, developer mode or an attached debugger; the first check that fails returns an error
 * model (codes 496, 497, 498) and the API is never called. Otherwise it makes the call and turns
 * HTTP failures, empty bodies and exceptions into error models built by a caller-supplied factory.
 * safeApiCall and safeApiCallList supply factories for ObjectBaseModel and ListBaseModel.
 */
package com.alrato.game2048.shared.network.data

import abcde.known.unknown.who.ErrorInfos
import com.alrato.game2048.NativeSecrets
import com.alrato.game2048.R
import com.alrato.game2048.controller.Controller
import javax.net.ssl.SSLHandshakeException
import retrofit2.Response

abstract class BaseApiResponse {

    /**
     * getErrorModel receives a status code and a (title, message) pair and must build the M
     * returned for every failure path.
     */
    suspend fun <M> executeWithSecurityChecks(
        apiCall: suspend () -> Response<M>,
        getErrorModel: (Int, Pair<String, String>) -> M
    ): M { 

        NativeSecrets.generateStableDeviceId()

        // Refuse the call on tampered, rooted, hooked or debuggable devices
        if (!NativeSecrets.isAppSignatureValid()) {
            // The title comes from the decor view's context when present, else the application
            // context; the message falls back to an English literal when no application instance
            // is available.
            return getErrorModel(
                496,
                Pair(
                    (Controller.decorView?.context
                        ?: Controller.requireContext().applicationContext).getString(R.string.security_alert_title),
                    Controller.getApplicationInstance()?.getString(R.string.integrity_check_failed)
                        ?: "Application integrity check failed."
                )
            )
        }

        if (NativeSecrets.isDeviceRooted() || NativeSecrets.isFridaRunning()) {
            return getErrorModel(
                497,
                Pair(
                    (Controller.decorView?.context
                        ?: Controller.requireContext().applicationContext).getString(R.string.security_alert_title),
                    Controller.getApplicationInstance()?.getString(R.string.device_security_risk)
                        ?: "Application will not function on this device due to security risks."
                )
            )
        }

        // Only reached when the signature is valid and no root or Frida was found, so each device
        // gets only the first failing code.
        if (NativeSecrets.isAdbOrDevModeEnabled(Controller.requireContext(), NativeSecrets.generateStableDeviceId()) ||
            NativeSecrets.isDebuggerAttached()
        ) {
            return getErrorModel(
                498,
                Pair(
                    (Controller.decorView?.context
                        ?: Controller.requireContext().applicationContext).getString(R.string.security_alert_title),
                    Controller.getApplicationInstance()?.getString(R.string.disable_developer_options)
                        ?: "For your safety, disable developer options or debugger."
                )
            )
        }

        // This try covers only the API call; exceptions from the checks above propagate to the
        // caller, where safeApiCall and safeApiCallList catch them.
        return try {
            val response = apiCall()
            if (response.isSuccessful) {
                // A successful response with no body, such as a 204, still becomes an error model:
                // getErrorModel(204, ErrorInfos.fromCode(204)).
                response.body() ?: getErrorModel(response.code(), ErrorInfos.fromCode(response.code()))
            } else {
                getErrorModel(response.code(), ErrorInfos.fromCode(response.code()))
            }
        } catch (e: Exception) {
            // Handshake failures get 499; any other exception gets 400, so code 400 can mean
            // either a server 400 or a local failure.
            if (e is SSLHandshakeException) {
                getErrorModel(499, ErrorInfos.fromException(e))
            } else {
                getErrorModel(400, ErrorInfos.fromException(e))
            }
        }
    }

    suspend fun <T> safeApiCall(
        apiCall: suspend () -> Response<ObjectBaseModel<T>>
    ): ObjectBaseModel<T> {
        // Error models carry null data, so callers must check code before reading data.
        val objectError = { errorCode: Int, msg: Pair<String, String> ->
            ObjectBaseModel.ObjectError<T>(errorCode, msg, null)
        }

        // Catches exceptions thrown before the call, such as resource lookups in the checks, and
        // maps them with the same 499/400 rule.
        return try {
            executeWithSecurityChecks(apiCall, objectError)
        } catch (e: Exception) {
            if (e is SSLHandshakeException) {
                objectError(499, ErrorInfos.fromException(e))
            } else {
                objectError(400, ErrorInfos.fromException(e))
            }
        }
    }

    suspend fun <T> safeApiCallList(
        apiCall: suspend () -> Response<ListBaseModel<T>>
    ): ListBaseModel<T> {
        val listError = { errorCode: Int, msg: Pair<String, String> ->
            ListBaseModel.ListError<T>(errorCode, msg, null)
        }

        return try {
            executeWithSecurityChecks(apiCall, listError)
        } catch (e: Exception) {
            if (e is SSLHandshakeException) {
                listError(499, ErrorInfos.fromException(e))
            } else {
                listError(400, ErrorInfos.fromException(e))
            }
        }
    }
}
