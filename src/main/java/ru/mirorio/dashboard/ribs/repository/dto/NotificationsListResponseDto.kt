package ru.mirorio.dashboard.ribs.repository.dto

import moshi.Json
import moshi.JsonClass

/**
 * Response envelope. The notifications list sits under the "value" key.
 */
@JsonClass(generateAdapter = true)
class NotificationsListResponseDto(
    @Json(name = "value") val value: NotificationsListDto,
)
