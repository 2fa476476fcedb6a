/*
 * Holds the list under JSON key "items"; its element type is CheckSmallDto.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OfflineChecksInfoListDto(
    @Json(name = "items") val items: List<CheckSmallDto>,
)
