/*
 * Outer envelope whose "value" key holds the notifications list object.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationsListResponseDto(
    @Json(name = "value") val value: NotificationsListDto,
)
