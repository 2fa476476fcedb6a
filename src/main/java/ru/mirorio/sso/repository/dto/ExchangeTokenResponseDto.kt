package ru.mirorio.sso.repository.dto

import x8.Json
import x8.JsonClass

/**
 * Wraps the token object under the key "value", as a non-null property.
 */
@JsonClass(generateAdapter = true)
class ExchangeTokenResponseDto(
    @Json(name = "value") val value: ExchangeTokenDto
)
