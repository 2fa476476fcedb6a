/*
 * Models one conversation message read from JSON. Only id is required; every other field,
 * including the nested attachment, content attributes and sender objects, is nullable, so a
 * missing key leaves it null. The JSON key private maps to isPrivate.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.selnotix.library.data.model.dto.chat.SenderDto

@JsonClass(generateAdapter = true)
class ConversationMessageDto(
  @Json(name = "id") val id: Long,
  @Json(name = "private") val isPrivate: Boolean?,
  @Json(name = "content_attributes") val contentAttributes: ContentAttributesDto?,
  @Json(name = "attachment") val attachment: AttachmentDto?,
  @Json(name = "content") val content: String?,
  @Json(name = "content_type") val contentType: String?,
  @Json(name = "conversation_id") val conversationId: String?,
  @Json(name = "created_at") val createdAt: Long?,
  @Json(name = "message_type") val messageType: String?,
  @Json(name = "sender") val sender: SenderDto?,
)
