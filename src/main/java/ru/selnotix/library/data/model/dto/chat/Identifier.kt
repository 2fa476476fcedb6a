/*
 * Holds a channel, a pubsub token and an account id; channel defaults to RoomChannel and accountId
 * defaults to null.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Identifier(
    @Json(name = "channel") val channel: String? = "RoomChannel",
    @Json(name = "pubsub_token") val pubsubToken: String?,
    @Json(name = "account_id") val accountId: String? = null
)
