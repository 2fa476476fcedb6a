/*
 * Wraps one required FullCheckDto under the JSON key "value"; FullCheckResponseDtoJsonAdapter
 * converts it.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class FullCheckResponseDto(
  @Json(name = "value") val value: FullCheckDto,
)
