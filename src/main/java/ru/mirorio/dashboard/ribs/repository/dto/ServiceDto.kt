package ru.mirorio.dashboard.ribs.repository.dto

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class ServiceDto(
    @Json(name = "name") val name: String,
    @Json(name = "amount") val amount: Double,
    @Json(name = "quantity") val quantity: String,
)
