/*
 * Holds one message's JSON fields, each nullable with a null default, so an instance can be built
 * even when a payload lacks any key.
 */
package ru.selnotix.library.data.model.dto.message

import ru.selnotix.library.data.model.dto.chat.ContentAttributes
import ru.selnotix.library.data.model.dto.chat.SenderDto
import ru.selnotix.library.data.model.dto.conversation.AttachmentDto
import ru.selnotix.library.data.model.dto.conversation.CsatDto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * MessageDtoJsonAdapter uses these same ten JSON names, in this same order, both for reading and
 * for writing; the property csat maps to csat_survey_response.
 */
@JsonClass(generateAdapter = true)
class MessageDto(

    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "attachments")
    val attachments: List<AttachmentDto>? = null,

    @Json(name = "content_attributes")
    val contentAttributes: ContentAttributes? = null,
    @Json(name = "content")
    val content: String? = null,

    @Json(name = "content_type")
    val contentType: String? = null,

    @Json(name = "conversation_id")
    val conversationId: String? = null,

    @Json(name = "created_at")
    val createdAt: Long? = null,

    @Json(name = "message_type")
    val messageType: String? = null,

    @Json(name = "sender")
    val sender: SenderDto? = null,

    @Json(name = "csat_survey_response")
    val csat: CsatDto? = null
)
