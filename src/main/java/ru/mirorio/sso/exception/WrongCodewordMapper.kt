/*
 * Maps the API error code WrongCodeword, at index 1, to WrongCodewordException with its Data,
 * keeping the HTTP exception as the cause.
 */
package ru.mirorio.sso.exception

import errors.BaseApiErrorMapper as ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException

class WrongCodewordMapper : ApiErrorMapper<WrongCodewordException.Data?>(
    "WrongCodeword",
    1,
    WrongCodewordException.Data::class.java
) {
    /**
     * A null data value throws at data!!.
     */
    override fun buildException(apiHttpException: ApiHttpException, data: WrongCodewordException.Data?):
            Throwable = WrongCodewordException(
                apiHttpException.message, apiHttpException, data!!
            )
}
