/*
 * Holds one reason entry, a code and a description, both non-null strings read from same-named
 * JSON keys.
 */
package ru.mirorio.domain.cancel_reasons.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelReasonItemDto(
    @Json(name = "code")
    val code: String,
    @Json(name = "description")
    val description: String
)
