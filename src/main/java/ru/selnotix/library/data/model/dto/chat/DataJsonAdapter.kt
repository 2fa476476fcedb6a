/*
 * Converts a Data value to and from a JSON object with 23 snake_case keys, passing every field
 * value to a per-type adapter fetched once from the Moshi instance at construction. Both
 * directions follow one field order: toJson writes the keys in that order, and fromJson matches
 * incoming keys against the options table and dispatches on the returned index. Fields of the same
 * type share one adapter, so the string adapter serves content, updated_at, status, content_type,
 * sender_type and echo_id. No key is checked for presence, so any key absent from the input
 * reaches the Data constructor as null.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2
import ru.selnotix.library.data.model.dto.conversation.AttachmentDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Generated Moshi JSON adapter for Data
class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {

    /**
     * Key table for selectName: the position of each name is the index matched in fromJson, so
     * inserting or reordering a name here without renumbering the branches there would route
     * values into the wrong fields. For example, "private" sits at index 8 and lands in isPrivate.
     */
    private val options = Options.of(
        "id",
        "content",
        "account_id",
        "inbox_id",
        "conversation_id",
        "message_type",
        "created_at",
        "updated_at",
        "private",
        "status",
        "source_id",
        "content_type",
        "content_attributes",
        "sender_type",
        "sender_id",
        "external_source_ids",
        "additional_attributes",
        "label_list",
        "attachments",
        "conversation",
        "echo_id",
        "sender",
        "performer"
    )

    /**
     * Uses the boxed Long type so a JSON null reads as null. This adapter serves both id and
     * created_at, despite the "id" label passed here.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "content")
    /**
     * The Int-typed fields (account_id, inbox_id, conversation_id, message_type and sender_id)
     * share this adapter. A JSON number outside the Int range, or one with a fractional part,
     * makes Moshi throw rather than truncate.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "accountId")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPrivate")
    /**
     * Untyped adapter for source_id and label_list: whatever JSON shape arrives is kept as Moshi's
     * generic values (maps, lists, strings, doubles, booleans). A number here therefore comes back
     * as a Double, so 42 reads as 42.0.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "sourceId")
    private val contentAttributesAdapter: JsonAdapter<ContentAttributes?> = moshi.adapter(ContentAttributes::class.java, emptySet(), "contentAttributes")
    private val externalSourceIdsAdapter: JsonAdapter<ExternalSourceIds?> = moshi.adapter(ExternalSourceIds::class.java, emptySet(), "externalSourceIds")
    private val additionalAttributesAdapter: JsonAdapter<AdditionalAttributes?> = moshi.adapter(AdditionalAttributes::class.java, emptySet(), "additionalAttributes")
    private val attachmentsAdapter: JsonAdapter<List<AttachmentDto>?> = moshi.adapter(j6_2.y(AttachmentDto::class.java), emptySet(), "attachments")
    private val conversationAdapter: JsonAdapter<Conversation?> = moshi.adapter(Conversation::class.java, emptySet(), "conversation")
    private val senderAdapter: JsonAdapter<SenderDto?> = moshi.adapter(SenderDto::class.java, emptySet(), "sender")
    private val performerAdapter: JsonAdapter<Performer?> = moshi.adapter(Performer::class.java, emptySet(), "performer")

    /**
     * Writes all 23 keys in table order, with nested objects going through their own adapters. A
     * null property is handed to its Moshi-supplied adapter as null, and whether the key then
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("account_id")
        intAdapter.toJson(writer, value_.accountId)
        writer.name("inbox_id")
        intAdapter.toJson(writer, value_.inboxId)
        writer.name("conversation_id")
        intAdapter.toJson(writer, value_.conversationId)
        writer.name("message_type")
        intAdapter.toJson(writer, value_.messageType)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("private")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("source_id")
        anyAdapter.toJson(writer, value_.sourceId)
        writer.name("content_type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("content_attributes")
        contentAttributesAdapter.toJson(writer, value_.contentAttributes)
        writer.name("sender_type")
        stringAdapter.toJson(writer, value_.senderType)
        writer.name("sender_id")
        intAdapter.toJson(writer, value_.senderId)
        writer.name("external_source_ids")
        externalSourceIdsAdapter.toJson(writer, value_.externalSourceIds)
        writer.name("additional_attributes")
        additionalAttributesAdapter.toJson(writer, value_.additionalAttributes)
        writer.name("label_list")
        anyAdapter.toJson(writer, value_.labelList)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value_.attachments)
        writer.name("conversation")
        conversationAdapter.toJson(writer, value_.conversation)
        writer.name("echo_id")
        stringAdapter.toJson(writer, value_.echoId)
        writer.name("sender")
        senderAdapter.toJson(writer, value_.sender)
        writer.name("performer")
        performerAdapter.toJson(writer, value_.performer)
        writer.endObject()
    }

    /**
     * Each local starts null and is overwritten only when its key is seen, so a repeated key keeps
     * its last value and a missing key stays null.
     */
    override fun fromJson(reader: JsonReader): Data {
        var id: Long? = null
        var content: String? = null
        var accountId: Int? = null
        var inboxId: Int? = null
        var conversationId: Int? = null
        var messageType: Int? = null
        var createdAt: Long? = null
        var updatedAt: String? = null
        var isPrivate: Boolean? = null
        var status: String? = null
        var sourceId: Any? = null
        var contentType: String? = null
        var contentAttributes: ContentAttributes? = null
        var senderType: String? = null
        var senderId: Int? = null
        var externalSourceIds: ExternalSourceIds? = null
        var additionalAttributes: AdditionalAttributes? = null
        var labelList: Any? = null
        var attachments: List<AttachmentDto>? = null
        var conversation: Conversation? = null
        var echoId: String? = null
        var sender: SenderDto? = null
        var performer: Performer? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> accountId = intAdapter.fromJson(reader)
                3 -> inboxId = intAdapter.fromJson(reader)
                4 -> conversationId = intAdapter.fromJson(reader)
                5 -> messageType = intAdapter.fromJson(reader)
                6 -> createdAt = longAdapter.fromJson(reader)
                7 -> updatedAt = stringAdapter.fromJson(reader)
                8 -> isPrivate = booleanAdapter.fromJson(reader)
                9 -> status = stringAdapter.fromJson(reader)
                10 -> sourceId = anyAdapter.fromJson(reader)
                11 -> contentType = stringAdapter.fromJson(reader)
                12 -> contentAttributes = contentAttributesAdapter.fromJson(reader)
                13 -> senderType = stringAdapter.fromJson(reader)
                14 -> senderId = intAdapter.fromJson(reader)
                15 -> externalSourceIds = externalSourceIdsAdapter.fromJson(reader)
                16 -> additionalAttributes = additionalAttributesAdapter.fromJson(reader)
                17 -> labelList = anyAdapter.fromJson(reader)
                18 -> attachments = attachmentsAdapter.fromJson(reader)
                19 -> conversation = conversationAdapter.fromJson(reader)
                20 -> echoId = stringAdapter.fromJson(reader)
                21 -> sender = senderAdapter.fromJson(reader)
                22 -> performer = performerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed positionally in options order, so this list must match the Data
        // constructor's parameter order. A swap between two fields of the same type, such as
        // inboxId and conversationId, would still compile and would silently mix their values.
        return Data(
            id,
            content,
            accountId,
            inboxId,
            conversationId,
            messageType,
            createdAt,
            updatedAt,
            isPrivate,
            status,
            sourceId,
            contentType,
            contentAttributes,
            senderType,
            senderId,
            externalSourceIds,
            additionalAttributes,
            labelList,
            attachments,
            conversation,
            echoId,
            sender,
            performer
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
