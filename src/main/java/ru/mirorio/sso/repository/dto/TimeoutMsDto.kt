package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Read from "timeoutMs" as milliseconds, for example 30000 is 30 seconds. The field is a non-null
 * Long, so the key must be present; its adapter rejects both a missing key and a JSON null.
 */
@JsonClass(generateAdapter = true)
data class TimeoutMsDto(
    @Json(name = "timeoutMs") val value: Long
)
