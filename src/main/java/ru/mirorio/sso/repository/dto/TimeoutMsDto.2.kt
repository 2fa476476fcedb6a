package ru.mirorio.sso.repository.dto

import json.Json
import json.JsonClass

/**
 * Maps the object {"timeoutMs": n} to a non-null Long. Its adapter rejects both a missing key and
 * a JSON null.
 */
@JsonClass(generateAdapter = true)
internal data class TimeoutMsDto(
    @Json(name = "timeoutMs") val value: Long,
)
