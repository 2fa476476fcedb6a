/*
 * JSON model of a chat frame. Every field may be absent: identifier, command and message default
 * to null, and type defaults to ServerFrameType.Unknown. The identifier is read and written
 * through the adapter qualified by Stringify.
 */
package ru.selnotix.library.data.model.dto.chat

import app.protocol.ClientCommand
import app.protocol.ServerFrameType
import ru.selnotix.library.data.model.adapter.Stringify
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatDto(
    @Json(name = "identifier")@Stringify val identifier: Identifier?=null,
    @Json(name = "command")val command: ClientCommand?=null,
    @Json(name = "message")val message: Any?=null,
    @Json(name = "type")val type: ServerFrameType=ServerFrameType.Unknown
)
