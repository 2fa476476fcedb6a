/*
 * Response envelope whose required value field carries the CompaniesDto payload.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompaniesResponseDto(
    @Json(name = "value")
    val value: CompaniesDto,
)
