/*
 * Holds one sender read from JSON. Every field but type is nullable, and type falls back to
 * EntityType.Contact when its key is absent.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.protocol.EntityType

@JsonClass(generateAdapter = true)
data class SenderDto(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "available_name") val availableName: String?,
    @Json(name = "avatar_url") val avatarUrl: String?,
    @Json(name = "type") val type: EntityType = EntityType.Contact,
    @Json(name = "availability_status") val availabilityStatus: String?,
    @Json(name = "thumbnail") val thumbnail: String?,
)
