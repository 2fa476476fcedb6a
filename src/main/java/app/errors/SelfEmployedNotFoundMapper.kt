/*
 * Maps an API HTTP error to SelfEmployedNotFound, copying its message and keeping the original
 * exception as throwable; fields is not used.
 */
package app.errors

import errors.ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.mirorio.onboarding.ribs.repository.exception.SelfEmployedNotFound

class SelfEmployedNotFoundMapper(name: String, ordinal: Int): ApiErrorMapper(name, ordinal) {

    override fun buildException(
        exception: ApiHttpException,
        fields: Any?,
    ): Throwable {
        return SelfEmployedNotFound(
            message = exception.message,
            throwable = exception
        )
    }
}
