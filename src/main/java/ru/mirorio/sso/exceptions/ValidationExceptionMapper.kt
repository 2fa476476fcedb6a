/*
 * Turns an ApiHttpException and its decoded timeout payload into a
 * CheckPasswordOrCodewordTimeoutException. The base mapper is built from the error name, the
 * number 1 and the Data class used to decode the payload.
 */
package ru.mirorio.sso.exceptions

import errors.BaseApiErrorMapper as ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException

/**
 * Turns a "Validation" API error carrying a timeout into [CheckPasswordOrCodewordTimeoutException].
 */
internal class ValidationExceptionMapper : ApiErrorMapper<CheckPasswordOrCodewordTimeoutException.Data>(
    "Validation",
    1,
    CheckPasswordOrCodewordTimeoutException.Data::class.java
) {
    /**
     * The HTTP exception supplies the message and becomes the cause, so the failed call stays
     * reachable from the typed exception.
     */
    override fun buildException(
        apiHttpException: ApiHttpException,
        data: CheckPasswordOrCodewordTimeoutException.Data?
    ): Throwable {
        return CheckPasswordOrCodewordTimeoutException(
            message = apiHttpException.message,
            cause = apiHttpException,
            data = data!!
        )
    }
}
