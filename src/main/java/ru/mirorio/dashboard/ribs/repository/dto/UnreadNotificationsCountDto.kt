package ru.mirorio.dashboard.ribs.repository.dto

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class UnreadNotificationsCountDto(
    @Json(name = "count")
    val count: Int,
)
