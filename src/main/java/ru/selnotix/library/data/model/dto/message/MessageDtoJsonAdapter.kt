/*
 * Reads and writes MessageDto as a flat JSON object of ten keys, handing each value to an adapter
 * that is fetched once from the Moshi instance at construction. Adapters are shared by type rather
 * than by field: one Long adapter serves id and created_at, and one String adapter serves the four
 * text fields. fromJson gathers values into local variables and builds the DTO only after the
 * whole object has been consumed. toJson names every key in the fixed order of options.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2

import ru.selnotix.library.data.model.dto.chat.ContentAttributes
import ru.selnotix.library.data.model.dto.chat.SenderDto
import ru.selnotix.library.data.model.dto.conversation.AttachmentDto
import ru.selnotix.library.data.model.dto.conversation.CsatDto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MessageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDto>() {
    /**
     * Each position is the index that selectName returns, and it must stay aligned with the
     * numbered branches in fromJson. Inserting a name in the middle would shift every later branch
     * onto the wrong field.
     */
    private val options: Options = Options.of(
        "id",
        "attachments",
        "content_attributes",
        "content",
        "content_type",
        "conversation_id",
        "created_at",
        "message_type",
        "sender",
        "csat_survey_response",
    )

    /**
     * Also used for created_at because both fields are Long. The third argument of moshi.adapter
     * is a label used in error messages.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(), "id")

    // parameterized List<AttachmentDto> type
    private val attachmentsAdapter: JsonAdapter<List<AttachmentDto>?> =
        moshi.adapter(j6_2.y(AttachmentDto::class.java), emptySet(), "attachments")

    private val contentAttributesAdapter: JsonAdapter<ContentAttributes?> =
        moshi.adapter(ContentAttributes::class.java, emptySet(), "contentAttributes")

    /**
     * Shared by content, content_type, conversation_id and message_type.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val senderAdapter: JsonAdapter<SenderDto?> =
        moshi.adapter(SenderDto::class.java, emptySet(), "sender")

    private val csatAdapter: JsonAdapter<CsatDto?> =
        moshi.adapter(CsatDto::class.java, emptySet(), "csat")

    /**
     * Expects the reader at the start of an object. Keys may arrive in any order, a missing key
     * leaves its field null, and a repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): MessageDto {
        var id: Long? = null
        var attachments: List<AttachmentDto>? = null
        var contentAttributes: ContentAttributes? = null
        var content: String? = null
        var contentType: String? = null
        var conversationId: String? = null
        var createdAt: Long? = null
        var messageType: String? = null
        var sender: SenderDto? = null
        var csatSurvey: CsatDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the key is unknown, in which case the
            // name has not yet been consumed.
            when (reader.selectName(options)) {
                0 -> id =
                    idAdapter.fromJson(reader)

                1 -> attachments = attachmentsAdapter.fromJson(reader)

                2 -> contentAttributes =
                    contentAttributesAdapter.fromJson(reader)

                3 -> content = stringAdapter.fromJson(reader)

                4 -> contentType = stringAdapter.fromJson(reader)

                5 -> conversationId = stringAdapter.fromJson(reader)

                6 -> createdAt = idAdapter.fromJson(reader)

                7 -> messageType = stringAdapter.fromJson(reader)

                8 -> sender = senderAdapter.fromJson(reader)

                9 -> csatSurvey = csatAdapter.fromJson(reader)


                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building the DTO leaves the reader after the closing brace, so
        // a caller that is reading an enclosing array or object can continue.
        reader.endObject()
        return MessageDto(
            id = id,
            attachments = attachments,
            contentAttributes = contentAttributes,
            content = content,
            contentType = contentType,
            conversationId = conversationId,
            createdAt = createdAt,
            messageType = messageType,
            sender = sender,
            csat = csatSurvey
        )
    }

    /**
     * A null value is rejected here instead of being written as JSON null; callers need nullSafe()
     * for that case.
     */
    override fun toJson(writer: JsonWriter, value: MessageDto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value.attachments)

        writer.name("content_attributes")
        contentAttributesAdapter.toJson(writer, value.contentAttributes)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.name("content_type")
        stringAdapter.toJson(writer, value.contentType)

        writer.name("conversation_id")
        stringAdapter.toJson(writer, value.conversationId)

        writer.name("created_at")
        idAdapter.toJson(writer, value.createdAt)

        writer.name("message_type")
        stringAdapter.toJson(writer, value.messageType)

        writer.name("sender")
        senderAdapter.toJson(writer, value.sender)

        writer.name("csat_survey_response")
        csatAdapter.toJson(writer, value.csat)

        writer.endObject()
    }

    /**
     * 32 is the exact length of GeneratedJsonAdapter(MessageDto), which is 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MessageDto").append(')')
    }
}
