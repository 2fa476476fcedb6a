/*
 * Turns Retrofit HTTP failures into the app's own exception types, so callers can branch on the
 * kind of error. mapThrowable passes non-HTTP errors through unchanged and maps 403 and 401 by
 * status code alone. For any other code it reads the JSON error body with a Moshi adapter built
 * once per instance, and may pass the result through a handler chain. isUnauthorized runs the same
 * mapping and then checks what comes out.
 */
package app.network2

import app.auth2.InvalidRefreshTokenMapper
import app.chat.util.logErrorWithTag
import com.squareup.moshi.Moshi
import errors.chain.ThrowableHandlerChain
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import retrofit2.HttpException
import ru.selnotix.core.exceptions.ForbiddenException
import ru.selnotix.core.exceptions.UnauthorizedException
import ru.selnotix.core.network.BadRequestResponseBody
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.mirorio.network.exceptions.InvalidGrantException

class BlancApiThrowableMapper(private val moshi: Moshi) {
    /**
     * Built once and reused for every error body; it decodes only the outer body shape, and the
     * error field is inspected afterwards.
     */
    private val badRequestResponseBodyAdapter = moshi.adapter(BadRequestResponseBody::class.java)

    /**
     * True when the throwable, once mapped, says the access token was refused: an HTTP 401 or an
     * [UnauthorizedException].
     */
    fun isUnauthorized(throwable: Throwable): Boolean {
        val mapped = mapThrowable(throwable)
        return if (mapped is HttpException) mapped.code() == HTTP_UNAUTHORIZED else mapped is UnauthorizedException
    }

    fun mapThrowable(throwable: Throwable): Throwable {
        if (throwable !is HttpException) {
            return throwable
        }
        // The status code decides first, so 403 and 401 never reach the body parsing below,
        // whatever the server sent.
        when (throwable.code()) {
            HTTP_FORBIDDEN -> {
                return ForbiddenException("Ошибка доступа", throwable)
            }
            HTTP_UNAUTHORIZED -> {
                return UnauthorizedException("Ошибка авторизации", throwable)
            }
            else -> {
                // Stays null unless the body yields a recognised error; a missing response, a
                // missing body, an empty body or unreadable JSON all fall back to the original
                // exception at the end.
                var mappedThrowable: Throwable? = null
                throwable.response()?.errorBody()?.let { errorBody ->
                    if (errorBody.contentLength() != 0L) {
                        // A content length of -1 (unknown) still passes the check above, so the
                        // body is parsed whenever it is not known to be empty.
                        errorBody.source()?.let { source ->
                            val responseBody = try {
                                badRequestResponseBodyAdapter.fromJson(source)
                            } catch (e: Throwable) {
                                // A malformed body is logged and treated like an absent one, so a
                                // parse failure does not escape mapThrowable.
                                logErrorWithTag("HTTP", e, "Cannot parse error body from $throwable")
                                null
                            }
                            if (responseBody != null) {
                                // error may be a plain string or a JSON object:
                                // {"error":"invalid_grant"} becomes InvalidGrantException, while
                                // {"error":{"message":…,"type":…}} becomes an ApiHttpException.
                                // Any other string, or an object lacking either key, leaves
                                // mappedThrowable null.
                                when (val error = responseBody.error) {
                                    "invalid_grant" -> {
                                        mappedThrowable = InvalidGrantException(throwable)
                                    }
                                    is Map<*, *> -> {
                                        if (error.containsKey("message") && error.containsKey("type")) {
                                            @Suppress("UNCHECKED_CAST")
                                            val apiException = ApiHttpException(moshi, throwable, error as Map<String, Any>)
                                            // Registered handlers may replace the API exception
                                            val throwableHandlerChain = ThrowableHandlerChain()
                                            // A fresh chain is built for each error and handed to
                                            // InvalidRefreshTokenMapper before mapping; if the
                                            // chain returns null, the ApiHttpException itself is
                                            // used.
                                            InvalidRefreshTokenMapper.invoke(throwableHandlerChain)
                                            mappedThrowable = throwableHandlerChain.mapThrowable(apiException) ?: apiException
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return mappedThrowable ?: throwable
            }
        }
    }
}
