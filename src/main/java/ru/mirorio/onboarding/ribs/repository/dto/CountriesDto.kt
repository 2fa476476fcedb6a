/*
 * Holds the required countries list, read from the JSON key countries.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CountriesDto(
  @Json(name = "countries")
  val countries: List<CountryDto>
)
