/*
 * Bank search request carrying a String under "Query" and an Int under "Limit".
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FindBanksRequestDto(
    @Json(name = "Query")
    val query: String,
    @Json(name = "Limit")
    val limit: Int
)
