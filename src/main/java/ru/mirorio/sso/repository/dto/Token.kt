package ru.mirorio.sso.repository.dto

import json.Json
import json.JsonClass

/**
 * Holds resetPasswordToken. An empty string is accepted; only null or a missing key fail.
 */
@JsonClass(generateAdapter = true)
internal class Token(
    @Json(name = "resetPasswordToken") val value: String,
)
