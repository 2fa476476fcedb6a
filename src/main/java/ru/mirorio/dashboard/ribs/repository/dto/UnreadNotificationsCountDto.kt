/*
 * JSON object holding a single required integer under the key count.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UnreadNotificationsCountDto(
    @Json(name = "count")
    val count: Int,
)
