/*
 * Runtime exception with a message and cause; the nested Data maps the JSON key
 * throttlingTimeoutMs to a Long.
 */
package ru.mirorio.network.exceptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class InvalidCodewordException(
    message: String,
    cause: Throwable
) : RuntimeException(message, cause) {

    @JsonClass(generateAdapter = true)
    class Data(
        @Json(name = "throttlingTimeoutMs") val throttlingTimeoutMs: Long,
    )
}
