package ru.mirorio.dashboard.ribs.repository.dto

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class UnreadNotificationsCountResponseDto(
    @Json(name = "value")
    val value: UnreadNotificationsCountDto,
)
