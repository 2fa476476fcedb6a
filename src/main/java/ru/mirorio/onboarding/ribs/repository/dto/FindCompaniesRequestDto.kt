/*
 * Company search request carrying one required String under the JSON key "Query".
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FindCompaniesRequestDto(
    @Json(name = "Query")
    val query: String
)
