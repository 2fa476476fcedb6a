/*
 * Carries an address to be sent as JSON: only fullAddress is required, every other part may be
 * null, and the apartment property travels under the JSON key "flat".
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
class AddressRequestDto(
    @Json(name = "fiasId") val fiasId: String?,
    @Json(name = "fullAddress") val fullAddress: String,
    @Json(name = "city") val city: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "house") val house: String?,
    @Json(name = "building") val building: String?,
    @Json(name = "flat") val apartment: String?,
    @Json(name = "streetFiasId") val streetFiasId: String?,
)
