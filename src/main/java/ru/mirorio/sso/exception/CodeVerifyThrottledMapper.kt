/*
 * Maps an API error with the given code and index to CodeVerifyThrottledException, passing the
 * parsed Data along and keeping the HTTP exception as the cause.
 */
package ru.mirorio.sso.exception

import errors.BaseApiErrorMapper as ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException

class CodeVerifyThrottledMapper(
    code: String,
    index: Int,
    dataClass: Class<CodeVerifyThrottledException.Data>
) : ApiErrorMapper<CodeVerifyThrottledException.Data?>(
    code,
    index,
    dataClass
) {
    /**
     * Data must be non-null here; a null value throws at data!!.
     */
    override fun buildException(apiHttpException: ApiHttpException, data: CodeVerifyThrottledException.Data?):
            Throwable = CodeVerifyThrottledException(
                apiHttpException.message, apiHttpException, data!!
            )
}
