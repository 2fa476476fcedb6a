/*
 * Carries the partnerName string read from JSON, and its adapter treats the key as required and
 * non-null.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
class PromoCodeCheckDto(
    @Json(name = "partnerName") val partnerName: String,
)
