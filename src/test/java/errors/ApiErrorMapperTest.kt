/*
 * Checks how ApiErrorMapper subclasses turn an ApiHttpException into an app exception. Mappers sit
 * in a ThrowableHandlerChain, and each one answers only errors whose body "type" equals the type
 * string it was built with. In these tests the mode argument picks the builder: 1 yields the
 * mapper's own exception, and 0 yields its refresh-token exception. Errors of other types, and
 * throwables that are not API errors, come back from the chain as null.
 */
package errors

import com.squareup.moshi.Moshi
import errors.chain.ThrowableHandlerChain
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import app.errors.DocPackageNotFoundMapper
import app.errors.UnknownDocTypeMapper
import ru.mirorio.onboarding.ribs.repository.exception.DocPackageNotFoundException
import ru.mirorio.onboarding.ribs.repository.exception.UnknownDocTypeException
import retrofit2.HttpException
import retrofit2.Response
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.selnotix.core.network.exceptions.InvalidRefreshTokenException

class ApiErrorMapperTest {
    private val moshi = Moshi.Builder().build()

    /**
     * Keeps the API error as its cause, which the first test checks by identity with assertSame.
     */
    class BlockedException(message: String, cause: Throwable) : RuntimeException(message, cause)

    private class BlockedMapper(mode: Int) : ApiErrorMapper("Blocked", mode) {
        override fun buildException(e: ApiHttpException, data: Any?): Throwable = BlockedException(e.message, e)

        override fun buildRefreshTokenException(e: ApiHttpException, data: Any?) =
            InvalidRefreshTokenException(e.message, e)
    }

    /**
     * Builds a Retrofit error response with the given status and an empty JSON body. The map
     * supplies the type and message the mappers read, so the expected message comes from the map,
     * not from the response.
     */
    private fun apiError(code: Int, type: String) = ApiHttpException(
        moshi,
        HttpException(Response.error<Any>(code, "{}".toResponseBody())),
        mapOf("type" to type, "message" to "Доступ заблокирован")
    )

    @Test
    fun errorOfItsTypeBecomesTheAppException() {
        val chain = ThrowableHandlerChain().apply { handlers.add(BlockedMapper(1)) }
        val error = apiError(403, "Blocked")
        val mapped = chain.mapThrowable(error)
        assertTrue(mapped is BlockedException)
        assertEquals("Доступ заблокирован", mapped!!.message)
        assertSame(error, mapped.cause)
        // Mode 0 is used on the same error, so the refresh-token builder runs instead of
        // buildException.
        assertTrue(BlockedMapper(0).mapThrowable(error) is InvalidRefreshTokenException)
    }

    @Test
    fun otherTypesAndThrowablesAreNotMapped() {
        val chain = ThrowableHandlerChain().apply { handlers.add(BlockedMapper(1)) }
        // The type Validation matches no mapper in the chain, so the chain returns null.
        assertNull(chain.mapThrowable(apiError(400, "Validation")))
        assertNull(chain.mapThrowable(IllegalStateException("x")))
    }

    @Test
    fun onlyClientErrorsAreRetryable() {
        // Both errors share one type, so only the status differs: 409 is expected to be retryable
        // and 500 is not.
        assertTrue(apiError(409, "Blocked").retryable)
        assertFalse(apiError(500, "Blocked").retryable)
    }

    @Test
    fun appMappersPickTheirOwnErrorType() {
        val chain = ThrowableHandlerChain().apply {
            handlers.add(DocPackageNotFoundMapper())
            handlers.add(UnknownDocTypeMapper("UnknownDocType", 1))
            // Two mappers are registered for the same type, mode 1 before mode 0. The assertion
            // below expects an UnknownDocTypeException, so the mapper added first decides.
            handlers.add(UnknownDocTypeMapper("UnknownDocType", 0))
        }
        assertTrue(chain.mapThrowable(apiError(404, "DocPackageNotFound")) is DocPackageNotFoundException)
        assertTrue(chain.mapThrowable(apiError(400, "UnknownDocType")) is UnknownDocTypeException)
        // mode 0 builds the refresh-token exception, keeping the HTTP message
        val refresh = UnknownDocTypeMapper("UnknownDocType", 0).mapThrowable(apiError(400, "UnknownDocType"))
        assertTrue(refresh is InvalidRefreshTokenException)
        assertEquals("Доступ заблокирован", refresh!!.message)
    }
}
