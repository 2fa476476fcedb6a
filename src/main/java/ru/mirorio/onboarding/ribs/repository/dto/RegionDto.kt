package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, so their adapter rejects null or missing values.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
class RegionDto(
    @param:Json(name = "name")
    val name: String,
    @param:Json(name = "oktmo")
    val oktmo: String,
)
