package ru.mirorio.dashboard.ribs.repository.dto

import json.Json
import json.JsonClass
import app.socket.SocketMessage

@JsonClass(generateAdapter = true)
class SelfEmployedProfileUpdatedSocketDto(
    @Json(name = "ShouldReviewPermissions")
    val shouldReviewPermissions: Boolean,
) : SocketMessage()
