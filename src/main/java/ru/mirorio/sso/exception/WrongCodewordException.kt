/*
 * Unchecked error for a wrong codeword that carries Data with the remaining attempt count parsed
 * from JSON.
 */
package ru.mirorio.sso.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class WrongCodewordException (
    message: String,
    cause: Throwable,
    val data: Data
): RuntimeException(message, cause) {

    @JsonClass(generateAdapter = true)
    class Data(
        @Json(name = "attemptsRemaining")
        val attemptsRemaining: Long,
    )
}
