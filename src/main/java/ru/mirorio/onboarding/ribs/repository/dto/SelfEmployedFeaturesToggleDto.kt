/*
 * Groups three optional feature flags. Each is a nested object with an enabled field, and any of
 * them may be absent or null in the JSON.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelfEmployedFeaturesToggleDto(
  @Json(name = "selfEmployedIndependentOnboard")
  val selfEmployedIndependentOnboard: SelfEmployedFeatureToggleDto?,
  @Json(name = "selfEmployedIndependentOnboardForNonResident")
  val selfEmployedIndependentOnboardForNonResident: SelfEmployedFeatureToggleDto?,
  @Json(name = "selfEmployedProductShowcase")
  val selfEmployedProductShowcase: SelfEmployedFeatureToggleDto?,
)
