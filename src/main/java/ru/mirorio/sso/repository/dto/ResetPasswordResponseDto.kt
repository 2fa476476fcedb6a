/*
 * Response body whose JSON key "value" is held as the token property.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResetPasswordResponseDto(
    @Json(name = "value") val token: Token
)
