package ru.mirorio.sso.repository.dto

import x8.Json
import x8.JsonClass

/**
 * Wire and property names match, and exchangeToken must be non-null.
 */
@JsonClass(generateAdapter = true)
class ExchangeTokenDto(
    @Json(name = "exchangeToken") val exchangeToken: String
)
