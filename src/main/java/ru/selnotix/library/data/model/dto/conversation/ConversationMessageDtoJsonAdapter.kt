/*
 * Converts ConversationMessageDto to and from a JSON object with snake_case keys, in the form
 * Moshi generates for @JsonClass classes. fromJson walks the object one key at a time and matches
 * each name against options by index. It hands each value to a field adapter that Moshi supplied
 * at construction, then builds the DTO once the object closes. toJson writes every property back
 * under the same key names in a fixed order. Only id is required; all other properties may be
 * absent or null.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.JsonReader.Options
import ru.selnotix.library.data.model.dto.chat.SenderDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationMessageDtoJsonAdapter(moshi: Moshi): JsonAdapter<ConversationMessageDto>() {
    /**
     * Key order here sets the indices that fromJson switches on, from 0 for id to 9 for sender, so
     * inserting or reordering a name shifts every branch below.
     */
    val options: Options = Options.of("id", "private", "content_attributes",
        "attachment", "content", "content_type", "conversation_id", "created_at", "message_type",
        "sender")
    val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    val isPrivateAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isPrivate")
    val contentAttributesAdapter: JsonAdapter<ContentAttributesDto?> =
        moshi.adapter(ContentAttributesDto::class.java, emptySet(), "contentAttributes")
    val attachmentAdapter: JsonAdapter<AttachmentDto?> = moshi.adapter(AttachmentDto::class.java,
        emptySet(), "attachment")
    /**
     * Shared by every String property: content, content_type, conversation_id and message_type are
     * all read and written through it.
     */
    val contentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "content")
    /**
     * Uses the boxed Long type so a missing or null created_at can stay null, unlike idAdapter,
     * which uses the primitive class.
     */
    val createdAtAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "createdAt")
    val senderAdapter: JsonAdapter<SenderDto> = moshi.adapter(SenderDto::class.java, emptySet(),
        "sender")

    override fun fromJson(reader: JsonReader): ConversationMessageDto {
        reader.beginObject()
        var id: Long? = null
        var isPrivate: Boolean? = null
        var contentAttributes: ContentAttributesDto? = null
        var attachment: AttachmentDto? = null
        var content: String? = null
        var contentType: String? = null
        var conversationId: String? = null
        var createdAt: Long? = null
        var messageType: String? = null
        var sender: SenderDto? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that key's name and whole value
            // are skipped, so unknown fields are ignored. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit JSON null for id fails here, and the error names both the
                    // property and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> isPrivate = isPrivateAdapter.fromJson(reader)
                2 -> contentAttributes = contentAttributesAdapter.fromJson(reader)
                3 -> attachment = attachmentAdapter.fromJson(reader)
                4 -> content = contentAdapter.fromJson(reader)
                5 -> contentType = contentAdapter.fromJson(reader)
                6 -> conversationId = contentAdapter.fromJson(reader)
                7 -> createdAt = createdAtAdapter.fromJson(reader)
                8 -> messageType = contentAdapter.fromJson(reader)
                9 -> sender = senderAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent id fails only after the whole object is consumed; every other property left
        // unset stays null in the result.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return ConversationMessageDto(id, isPrivate, contentAttributes, attachment, content,
            contentType, conversationId, createdAt, messageType, sender)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ConversationMessageDto?,
    ) {
        // Null cannot be written directly; a caller that needs a JSON null must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("private")
        isPrivateAdapter.toJson(writer, value.isPrivate)
        writer.name("content_attributes")
        contentAttributesAdapter.toJson(writer, value.contentAttributes)
        writer.name("attachment")
        attachmentAdapter.toJson(writer, value.attachment)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("content_type")
        contentAdapter.toJson(writer, value.contentType)
        writer.name("conversation_id")
        contentAdapter.toJson(writer, value.conversationId)
        writer.name("created_at")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.name("message_type")
        contentAdapter.toJson(writer, value.messageType)
        writer.name("sender")
        senderAdapter.toJson(writer, value.sender)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 for the prefix, 22 for ConversationMessageDto and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("ConversationMessageDto")
        append(')')
    }
}
