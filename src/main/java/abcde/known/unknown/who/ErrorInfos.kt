package abcde.known.unknown.who

import com.alrato.game2048.NativeSecrets
import com.alrato.game2048.R
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import retrofit2.HttpException

/**
 * The (title, message) pair BaseApiResponse puts on the error model of a failed server call:
 * fromCode for an HTTP status without a usable body, fromException for a call that threw.
 */
object ErrorInfos {

    fun fromCode(code: Int): Pair<String, String> {
        val message = when (code) {
            in 200..299 -> R.string.network_error_empty_answer
            400 -> R.string.network_error_bad_request
            401 -> R.string.network_error_unauthorized
            403 -> R.string.network_error_forbidden
            404 -> R.string.network_error_not_found
            408, 504 -> R.string.network_error_timeout
            429 -> R.string.network_error_too_many_requests
            in 500..599 -> R.string.network_error_server
            else -> return text(R.string.network_error_title) to text(R.string.network_error_unknown, code)
        }
        return text(R.string.network_error_title) to text(message)
    }

    /**
     * Errors of the connection get the connection title; an unreadable answer or anything else the
     * server-error title.
     */
    fun fromException(e: Exception): Pair<String, String> {
        if (e is HttpException) return fromCode(e.code())
        val message = when (e) {
            is JsonParseException, is MalformedJsonException -> R.string.network_error_unreadable_answer
            is SSLException -> R.string.network_error_secure_connection
            is SocketTimeoutException -> R.string.network_error_timeout
            is IOException -> R.string.network_error_no_connection
            else -> R.string.network_error_unexpected
        }
        val connectionFailed = e is IOException && message != R.string.network_error_unreadable_answer
        val title = if (connectionFailed) R.string.network_connection_error_title else R.string.network_error_title
        return text(title) to text(message)
    }

    /**
     * Outside a running application (a bare JVM) there are no resources to read.
     */
    private fun text(id: Int, vararg formatArgs: Any): String =
        NativeSecrets.application()?.getString(id, *formatArgs) ?: "Error"
}
