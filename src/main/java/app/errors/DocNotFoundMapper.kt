/*
 * Turns an API HTTP error into a DocNotFoundException, and its refresh-token case into an
 * InvalidRefreshTokenException. Both keep the original exception's message and keep the exception
 * itself as the cause; the fields argument is ignored.
 */
package app.errors

import errors.ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.selnotix.core.network.exceptions.InvalidRefreshTokenException
import ru.mirorio.onboarding.ribs.repository.exception.DocNotFoundException

class DocNotFoundMapper(name: String, ordinal: Int) : ApiErrorMapper(name, ordinal) {
    override fun buildException(
        exception: ApiHttpException,
        fields: Any?,
    ): Throwable = DocNotFoundException(
        message = exception.message,
        throwable = exception,
    )

    override fun buildRefreshTokenException(
        exception: ApiHttpException,
        fields: Any?,
    ): InvalidRefreshTokenException = InvalidRefreshTokenException(exception.message, exception)
}
