/*
 * Holds one notification read from JSON: id, title, message, status and createdOnUtc are non-null,
 * while only updatedOnUtc is nullable. Both Date fields need a Date adapter registered with Moshi.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class NotificationItemDto(
  @Json(name = "id") val id: String,
  @Json(name = "title") val title: String,
  @Json(name = "message") val message: String,
  @Json(name = "status") val status: String,
  @Json(name = "createdOnUtc") val createdOnUtc: Date,
  @Json(name = "updatedOnUtc") val updatedOnUtc: Date?,
)
