/*
 * Wraps one required TaxInfoDto that travels under the JSON key "value".
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TaxInfoResponseDto(
    @Json(name = "value")
    val value: TaxInfoDto
)
