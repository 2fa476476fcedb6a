package ru.mirorio.dashboard.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import x8.Json
import x8.JsonClass

/**
 * Envelope: the check arrives under the required key "value", never null.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class FullCheckResponseDto(
  @Json(name = "value") val value: FullCheckDto,
)
