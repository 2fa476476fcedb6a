package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps a PhoneLoginDto under the JSON key "value"; the field is required and non-null.
 */
@JsonClass(generateAdapter = true)
class LoginResponseDto(
    @Json(name = "value") val value: PhoneLoginDto
)
