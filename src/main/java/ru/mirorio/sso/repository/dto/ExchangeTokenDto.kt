package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the single exchangeToken string, read and written under the same JSON key.
 */
@JsonClass(generateAdapter = true)
class ExchangeTokenDto(
    @Json(name = "exchangeToken") val exchangeToken: String
)
