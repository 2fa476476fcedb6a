/*
 * Moshi-mapped envelope whose required value key holds one ChecksInfoListDto page.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChecksListResponseDto(
    @Json(name = "value") val value: ChecksInfoListDto
)
