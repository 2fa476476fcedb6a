/*
 * Wraps a single non-null CreateCheckDto under the JSON key "value".
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateCheckResponseDto(
    @Json(name = "value")
    val value: CreateCheckDto
)
