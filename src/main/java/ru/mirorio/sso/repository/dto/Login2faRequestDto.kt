package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Carries the second-factor password under the capitalized JSON key "Password".
 */
@JsonClass(generateAdapter = true)
class Login2faRequestDto(
    @Json(name = "Password") val password: String
)
