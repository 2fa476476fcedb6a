/*
 * Response envelope whose required value field holds the set of self-employed feature toggles.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelfEmployedFeaturesToggleResponseDto(
  @Json(name = "value")
  val value: SelfEmployedFeaturesToggleDto,
)
