package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import json.Json
import json.JsonClass

/**
 * An empty items list is accepted, and only a null or absent one fails.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class RegionsDto(
    @param:Json(name = "items")
    val items: List<RegionDto>,
)
