package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UnreadNotificationsCountResponseDto(
    @Json(name = "value")
    val value: UnreadNotificationsCountDto,
)
