package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An empty items list is accepted, and only a null or absent one fails.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class RegionsDto(
    @param:Json(name = "items")
    val items: List<RegionDto>,
)
