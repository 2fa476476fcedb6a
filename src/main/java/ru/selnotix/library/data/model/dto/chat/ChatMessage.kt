/*
 * JSON model that pairs a conversation event, which falls back to Unknown when missing, with
 * optional data.
 */
package ru.selnotix.library.data.model.dto.chat

import app.protocol.ConversationEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMessage(
    @Json(name = "event")val event: ConversationEvent=ConversationEvent.Unknown,
    @Json(name = "data")val data: Data?
)
