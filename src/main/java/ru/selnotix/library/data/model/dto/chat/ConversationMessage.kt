/*
 * Pairs a chat event with optional conversation data; when the event key is absent, the default
 * ChatEvent.Unknown is used.
 */
package ru.selnotix.library.data.model.dto.chat

import app.protocol.ConversationEvent as ChatEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.selnotix.library.data.model.dto.conversation.ConversationDto

@JsonClass(generateAdapter = true)
data class ConversationMessage(
	@Json(name = "event") val event: ChatEvent = ChatEvent.Unknown,
	@Json(name = "data") val data: ConversationDto?
)
