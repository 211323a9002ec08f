// Stand-in for com.facebook.GraphRequest (facebook-core): the "me" request is answered from the
// claims of the local access token (format: localsignin.LocalSignIn), never by Facebook. It gives
// the fields asked for in the "fields" parameter (id, name, email, first_name, last_name; id and
// name when none are asked for); an invalid or expired token gives a response without JSON.
// The callback runs on the main thread, as with the real executeAsync.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import localsignin.LocalSignIn
import org.json.JSONObject

class GraphRequest private constructor(
    private val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback?,
) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun executeAsync() {
        Handler(Looper.getMainLooper()).post {
            val response = me()
            callback?.onCompleted(response.jsonObject, response)
        }
    }

    private fun me(): GraphResponse {
        val claims = accessToken
            ?.let { runCatching { LocalSignIn.readClaims(it.token) }.getOrNull() }
            ?.takeIf {
                it.optString("iss") == LocalSignIn.FACEBOOK_ISSUER &&
                    it.optLong("exp") > System.currentTimeMillis() / 1000
            }
            ?: return GraphResponse(null)
        val name = claims.optString("name")
        val values = mapOf(
            "id" to claims.optString("sub"),
            "name" to name,
            "email" to claims.optString("email"),
            "first_name" to name.substringBefore(' '),
            "last_name" to name.substringAfter(' ', ""),
        )
        val fields = parameters.getString("fields")?.split(',')?.map { it.trim() } ?: listOf("id", "name")
        val json = JSONObject()
        fields.forEach { field -> values[field]?.let { json.put(field, it) } }
        return GraphResponse(json)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?): GraphRequest =
            GraphRequest(accessToken, callback)
    }
}
