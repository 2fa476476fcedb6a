package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This wraps the region list one level down, under value and then items.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class RegionResponseDto(
    @param:Json(name = "value")
    val value: RegionsDto,
)
