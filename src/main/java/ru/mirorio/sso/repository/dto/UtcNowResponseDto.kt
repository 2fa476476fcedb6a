/*
 * Holds one Date read from and written to the required JSON key "value".
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class UtcNowResponseDto(
    @Json(name = "value") val value: Date,
)
