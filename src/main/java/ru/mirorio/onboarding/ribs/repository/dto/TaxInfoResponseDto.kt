package ru.mirorio.onboarding.ribs.repository.dto

import moshi.Json
import moshi.JsonClass

/**
 * The tax figures arrive wrapped in a single required "value" object.
 */
@JsonClass(generateAdapter = true)
class TaxInfoResponseDto(
    @Json(name = "value")
    val value: TaxInfoDto
)
