package ru.mirorio.dashboard.ribs.repository.dto

import moshi.Json
import moshi.JsonClass

/**
 * Wraps the list under "notifications". The list itself must be non-null.
 */
@JsonClass(generateAdapter = true)
class NotificationsListDto(
    @Json(name = "notifications") val notifications: List<NotificationItemDto>,
)
