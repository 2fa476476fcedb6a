package ru.mirorio.sso.repository.dto

import x8.Json
import x8.JsonClass

/**
 * Holds a PhoneLoginDto under the JSON key "value", as a non-null property.
 */
@JsonClass(generateAdapter = true)
class LoginResponseDto(
    @Json(name = "value") val value: PhoneLoginDto
)
