package ru.selnotix.edo.ribs.repository.dto

import json.Json
import json.JsonClass

/**
 * "value" is required, and a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
class CompaniesResponseDto(
    @Json(name = "value")
    val value: CompaniesDto,
)
