/*
 * JSON wrapper holding the required list of companies under items.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompaniesDto(
    @Json(name = "items")
    val items: List<CompanyDto>,
)
