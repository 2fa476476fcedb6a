/*
 * Unchecked error for throttled code verification that carries Data, a timeout in milliseconds
 * parsed from JSON by Moshi.
 */
package ru.mirorio.sso.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class CodeVerifyThrottledException(
    message: String,
    cause: Throwable,
    val data: Data
) : RuntimeException(message, cause){
    @JsonClass(generateAdapter = true)
    class Data(
        @Json(name = "codeThrottlingTimeoutMs")
        val codeThrottlingTimeoutMs: Long,
    )
}
