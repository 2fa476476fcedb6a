/*
 * Sends the promo code under the JSON key Code, which is capitalised unlike the Kotlin property
 * promoCode.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
class PromoCodeRequestDto(
    @Json(name = "Code") val promoCode: String,
)
