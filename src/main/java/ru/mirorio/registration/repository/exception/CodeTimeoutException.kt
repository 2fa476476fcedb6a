/*
 * Unchecked exception that carries, beside its message and cause, a Data object of three Long
 * values read from JSON.
 */
package ru.mirorio.registration.repository.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class CodeTimeoutException(
    message: String,
    cause: Throwable,
    val data: Data
) : RuntimeException(message, cause) {

    /**
     * Moshi generates the adapter for this class; all three properties are non-null, so each must
     * be present in the JSON.
     */
    @JsonClass(generateAdapter = true)
    class Data(
        @Json(name = "remainingAttempts")
        val remainingAttempts: Long,
        @Json(name = "timeoutExpirationUnixOffset")
        val timeoutExpirationUnixOffset: Long,
        @Json(name = "timeoutMilliseconds")
        val timeoutMilliseconds: Long,
    )
}
