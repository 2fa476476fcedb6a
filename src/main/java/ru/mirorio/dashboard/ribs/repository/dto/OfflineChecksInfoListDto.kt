package ru.mirorio.dashboard.ribs.repository.dto

import moshi.Json
import moshi.JsonClass

/**
 * Wraps the check list under "items". The list must be non-null.
 */
@JsonClass(generateAdapter = true)
class OfflineChecksInfoListDto(
    @Json(name = "items") val items: List<CheckSmallDto>,
)
