/*
 * Wraps the notifications array; NotificationsListDtoJsonAdapter requires the key present and
 * non-null.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationsListDto(
    @Json(name = "notifications") val notifications: List<NotificationItemDto>,
)
