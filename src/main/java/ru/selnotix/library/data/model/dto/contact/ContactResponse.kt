/*
 * Holds five optional strings read from email, id, name, pubsub_token and source_id. Here id is a
 * String, unlike the Long id in SenderDto.
 */
package ru.selnotix.library.data.model.dto.contact

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContactResponse(
    @Json(name = "email") val email: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "pubsub_token") val pubsubToken: String?,
    @Json(name = "source_id") val sourceId: String?,
)
