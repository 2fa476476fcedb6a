/*
 * Wraps a required CountriesDto under the JSON key value.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CitizenshipResponseDto(
  @Json(name = "value")
  val value: CountriesDto
)
