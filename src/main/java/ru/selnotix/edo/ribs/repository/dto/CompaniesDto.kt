package ru.selnotix.edo.ribs.repository.dto

import json.Json
import json.JsonClass

/**
 * The "items" list is required, and a missing or null list fails parsing.
 */
@JsonClass(generateAdapter = true)
class CompaniesDto(
    @Json(name = "items")
    val items: List<CompanyDto>,
)
