/*
 * Business exception whose retryable flag is always true, fixed when it is constructed and not
 * tied to any status code.
 */
package ru.selnotix.core.network.exceptions

import ru.selnotix.core.exceptions.AbstractBlancBusinessException

class InvalidRefreshTokenException(
    message: String,
    cause: Throwable
) : AbstractBlancBusinessException(message, cause) {

    override val retryable: Boolean = true
}
