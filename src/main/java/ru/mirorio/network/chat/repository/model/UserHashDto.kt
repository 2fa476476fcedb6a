/*
 * Carries a required "userHash" string and an optional "sourceId" string that may be null or
 * absent.
 */
package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserHashDto(
    @Json(name = "userHash") val userHash: String,
    @Json(name = "sourceId") val sourceId: String?,
)
