/*
 * Outer envelope whose "value" key holds the offline checks list object.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OfflineChecksListResponseDto(
    @Json(name = "value") val value: OfflineChecksInfoListDto,
)
