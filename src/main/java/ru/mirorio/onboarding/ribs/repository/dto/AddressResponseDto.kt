/*
 * Holds an address as received in JSON. fiasId, fiasLevel, fullAddress, suggestAddress and region
 * are required, the remaining six parts may be null, and the JSON key "flat" fills the apartment
 * property.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
class AddressResponseDto(
    @Json(name = "fiasId") val fiasId: String,
    @Json(name = "fiasLevel") val fiasLevel: String,
    @Json(name = "fullAddress") val fullAddress: String,
    @Json(name = "suggestAddress") val suggestAddress: String,
    @Json(name = "region") val region: String,
    @Json(name = "city") val city: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "house") val house: String?,
    @Json(name = "building") val building: String?,
    @Json(name = "flat") val apartment: String?,
    @Json(name = "streetFiasId") val streetFiasId: String?,
)
