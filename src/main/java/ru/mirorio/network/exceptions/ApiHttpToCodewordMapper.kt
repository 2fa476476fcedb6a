/*
 * Configures the base error mapper with an error code, an HTTP code and
 * InvalidCodewordException.Data as the payload class, and builds InvalidCodewordException from the
 * API error.
 */
package ru.mirorio.network.exceptions

import errors.BaseApiErrorMapper as ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException

class ApiHttpToCodewordMapper(
    errorCode: String,
    httpCode: Int,
    dataClass: Class<InvalidCodewordException.Data>,
) : ApiErrorMapper<InvalidCodewordException.Data>(
    errorCode,
    httpCode,
    dataClass
) {

    /**
     * data!! throws NullPointerException when the payload is null; otherwise the API message and
     * exception become the message and cause.
     */
    override fun buildException(apiHttpException: ApiHttpException, data: InvalidCodewordException.Data?): Throwable {
        val message = apiHttpException.message
        // The error payload is required for this error type
        data!!
        return InvalidCodewordException(
            message,
            apiHttpException,
        )
    }
}
