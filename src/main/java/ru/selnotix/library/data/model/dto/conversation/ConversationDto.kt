/*
 * Models a conversation read from JSON. The id, inbox_id and messages keys must be present and
 * non-null for parsing to succeed, while contact, the unread count and uuid may be missing.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.selnotix.library.data.model.dto.contact.ContactDto

@JsonClass(generateAdapter = true)
class ConversationDto(
    @Json(name = "id") val id: Long,
    @Json(name = "inbox_id") val inboxId: String,
    @Json(name = "messages") val messages: List<ConversationMessageDto>,
    @Json(name = "contact") val contact: ContactDto?,
    @Json(name = "unread_client_messages") val unreadClientMessages: Int?,
    @Json(name = "uuid") val uuid: String?
)
