/*
 * Response envelope whose required value field holds a SelfEmployedStatusDto.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelfEmployedProfileResponseDto(
  @Json(name = "value")
  val value: SelfEmployedStatusDto,
)
