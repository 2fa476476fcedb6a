/*
 * Holds one country entry; all three keys must be present and non-null when read.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CountryDto(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String,
    @Json(name = "isEnabled") val isEnabled: Boolean,
)
