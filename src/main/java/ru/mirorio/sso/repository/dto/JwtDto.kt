package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds three required fields. The JSON key for id is the capitalized "Id", while sub and amr keep
 * their names.
 */
@JsonClass(generateAdapter = true)
class JwtDto(
    @Json(name = "Id") val id: String,
    @Json(name = "sub") val sub: String,
    @Json(name = "amr") val amr: List<String>
)
