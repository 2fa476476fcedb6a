/*
 * Data class of seven nullable performer fields with no defaults, so every constructor argument
 * must be passed explicitly, even when it is null.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Performer(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "available_name") val availableName: String?,
    @Json(name = "avatar_url") val avatarUrl: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "availability_status") val availabilityStatus: String?,
    @Json(name = "thumbnail") val thumbnail: String?
)
