/*
 * Request body with capitalized JSON keys Query, Limit and IgnoreFlat, mapped to camel-case Kotlin
 * properties.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FindAddressesRequestDto(
    @Json(name = "Query") val query: String,
    @Json(name = "Limit") val limit: Int,
    @Json(name = "IgnoreFlat") val ignoreFlat: Boolean,
)
