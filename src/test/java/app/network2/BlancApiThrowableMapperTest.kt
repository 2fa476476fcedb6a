/*
 * Checks how BlancApiThrowableMapper turns failed Retrofit calls into the app's exceptions. The
 * 401 and 403 statuses map by status alone. JSON error bodies pick an exception by their error
 * string or by their nested type and message. Anything the mapper cannot read comes back as the
 * very same instance.
 */
package app.network2

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import ru.mirorio.network.exceptions.InvalidGrantException
import ru.selnotix.core.exceptions.ForbiddenException
import ru.selnotix.core.exceptions.UnauthorizedException
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.selnotix.core.network.exceptions.InvalidRefreshTokenException

class BlancApiThrowableMapperTest {
    private val mapper = BlancApiThrowableMapper(Moshi.Builder().build())

    /**
     * Builds the exception Retrofit raises for a failed call with this status and body; the
     * content type is application/json even when the body is not JSON, so the cases test the body
     * parsing, not the header.
     */
    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun authStatusesMapWithoutReadingTheBody() {
        // A body that is not JSON and an empty body both still map, which shows 401 and 403 are
        // decided before any parsing.
        assertTrue(mapper.mapThrowable(http(401, "not json")) is UnauthorizedException)
        assertTrue(mapper.mapThrowable(http(403, "")) is ForbiddenException)
    }

    @Test
    fun errorBodiesBecomeAppExceptions() {
        // Both body shapes are accepted: a flat error string, and an error object carrying a type
        // and a message.
        assertTrue(mapper.mapThrowable(http(400, """{"error":"invalid_grant"}""")) is InvalidGrantException)

        val refresh = mapper.mapThrowable(
            http(400, """{"error":{"type":"InvalidRefreshToken","message":"Токен устарел"}}""")
        )
        assertTrue(refresh is InvalidRefreshTokenException)
        assertEquals("Токен устарел", refresh.message)

        val api = mapper.mapThrowable(http(422, """{"error":{"type":"Validation","message":"Неверный ИНН"}}"""))
        assertTrue(api is ApiHttpException)
        // A generic API error keeps the HTTP status as well as the body's message.
        assertEquals(422, (api as ApiHttpException).statusCode)
        assertEquals("Неверный ИНН", api.message)
    }

    @Test
    fun unknownOrBrokenBodiesAndOtherThrowablesStayAsTheyAre() {
        val broken = http(500, "<html>")
        assertSame(broken, mapper.mapThrowable(broken))
        // A type with no message is not mapped at all, so the caller gets the original exception
        // rather than a partial one.
        val incomplete = http(400, """{"error":{"type":"Validation"}}""")
        assertSame(incomplete, mapper.mapThrowable(incomplete))
        val empty = http(502, "")
        assertSame(empty, mapper.mapThrowable(empty))
        // A throwable that is not an HttpException passes through untouched.
        val io = java.io.IOException("offline")
        assertSame(io, mapper.mapThrowable(io))
    }
}
