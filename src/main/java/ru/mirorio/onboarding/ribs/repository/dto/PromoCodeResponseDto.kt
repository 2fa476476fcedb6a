/*
 * Wraps the promo code check result under value, so a response is read as
 * {"value":{"partnerName":"..."}}.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
class PromoCodeResponseDto(
    @Json(name = "value") val value: PromoCodeCheckDto,
)
