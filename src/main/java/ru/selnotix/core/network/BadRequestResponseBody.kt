/*
 * Moshi JSON model of an error body whose only field, "error", may hold any JSON value or null.
 */
package ru.selnotix.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadRequestResponseBody(
    @Json(name = "error")
    val error: Any?,
)
