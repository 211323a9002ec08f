/*
 * Checks how ErrorInfos turns failures into (title, message) pairs. fromCode maps an HTTP status,
 * and fromException maps a thrown exception; an HttpException is mapped through its status code.
 */
package abcde.known.unknown.who

import com.google.gson.JsonSyntaxException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ErrorInfosTest {

    @Test
    fun httpCodesMapToTheirMessages() {
        assertEquals("Server error" to "The server is not available right now. Please try again later.", ErrorInfos.fromCode(503))
        assertEquals("The server could not find what was asked for.", ErrorInfos.fromCode(404).second)
        // A code with no text of its own, such as 418, gets the generic message with the code
        // written into it.
        assertEquals("Something went wrong (code 418). Please try again.", ErrorInfos.fromCode(418).second)
    }

    @Test
    fun thrownExceptionsMapToTheirMessages() {
        assertEquals(
            "Connection problem" to "No connection to the server. Check your internet connection and try again.",
            ErrorInfos.fromException(UnknownHostException("game.server"))
        )
        assertEquals("The server took too long to answer. Please try again.", ErrorInfos.fromException(SocketTimeoutException()).second)
        assertEquals("Server error" to "The server sent an answer the app cannot read.", ErrorInfos.fromException(JsonSyntaxException("x")))
        // A real 429 HttpException built from an empty error body. Comparing it with fromCode(429)
        // shows that only its status decides the result.
        val tooMany = HttpException(Response.error<Any>(429, "".toResponseBody()))
        assertEquals(ErrorInfos.fromCode(429), ErrorInfos.fromException(tooMany))
        // Any other exception gets the generic message, without a code.
        assertEquals("Something went wrong. Please try again.", ErrorInfos.fromException(IllegalStateException()).second)
    }
}
