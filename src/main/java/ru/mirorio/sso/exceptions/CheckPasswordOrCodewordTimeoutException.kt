/*
 * Unchecked exception that pairs a message and cause with a timeout in milliseconds, read from the
 * JSON key timeoutMs.
 */
package ru.mirorio.sso.exceptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class CheckPasswordOrCodewordTimeoutException(
    message: String,
    cause: Throwable,
    val data: Data
) : RuntimeException(message, cause) {
    @JsonClass(generateAdapter = true)
    class Data(
        @Json(name = "timeoutMs") val timeoutMs: Long
    )
}
