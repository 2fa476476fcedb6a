package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps an ExchangeTokenDto under the JSON key "value", so the token sits one object deeper.
 */
@JsonClass(generateAdapter = true)
class ExchangeTokenResponseDto(
    @Json(name = "value") val value: ExchangeTokenDto
)
