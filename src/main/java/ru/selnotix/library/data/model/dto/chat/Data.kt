/*
 * Maps one message payload object from snake_case JSON keys to camelCase properties through @Json.
 * Every property is nullable and has no default, so a missing key or a JSON null yields null
 * rather than an error. sourceId and labelList are typed Any, so they keep whatever JSON shape
 * arrives. Nested objects such as attachments, conversation and sender are handled by their own
 * adapters. createdAt is read as a Long, while updatedAt stays a String.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.selnotix.library.data.model.dto.conversation.AttachmentDto

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "id") val id: Long?,
    @Json(name = "content") val content: String?,
    @Json(name = "account_id") val accountId: Int?,
    @Json(name = "inbox_id") val inboxId: Int?,
    @Json(name = "conversation_id") val conversationId: Int?,
    @Json(name = "message_type") val messageType: Int?,
    @Json(name = "created_at") val createdAt: Long?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "private") val isPrivate: Boolean?,
    @Json(name = "status") val status: String?,
    @Json(name = "source_id") val sourceId: Any?,
    @Json(name = "content_type") val contentType: String?,
    @Json(name = "content_attributes") val contentAttributes: ContentAttributes?,
    @Json(name = "sender_type") val senderType: String?,
    @Json(name = "sender_id") val senderId: Int?,
    @Json(name = "external_source_ids") val externalSourceIds: ExternalSourceIds?,
    @Json(name = "additional_attributes") val additionalAttributes: AdditionalAttributes?,
    @Json(name = "label_list") val labelList: Any?,
    @Json(name = "attachments") val attachments: List<AttachmentDto>?,
    @Json(name = "conversation") val conversation: Conversation?,
    @Json(name = "echo_id") val echoId: String?,
    @Json(name = "sender") val sender: SenderDto?,
    @Json(name = "performer") val performer: Performer?,
)
