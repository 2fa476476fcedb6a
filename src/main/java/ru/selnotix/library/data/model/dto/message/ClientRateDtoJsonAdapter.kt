/*
 * Reads and writes ClientRateDto as a JSON object whose single required message key holds a nested
 * object. That object is passed whole to the adapter Moshi supplies for ClientRateMessage. Keys
 * other than message are skipped on read.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientRateDtoJsonAdapter(moshi: Moshi): JsonAdapter<ClientRateDto>() {
    val options: Options = Options.of("message")
    val messageAdapter: JsonAdapter<ClientRateMessage> = moshi.adapter(ClientRateMessage::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ClientRateDto {
        reader.beginObject()
        var message: ClientRateMessage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nested adapter consumes the entire message object; a null result fails
                    // immediately with unexpectedNull.
                    message = messageAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached when message never appeared, so an empty object {} fails here.
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        return ClientRateDto(message)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ClientRateDto?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 35 equals 21 for the prefix, 13 for ClientRateDto and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ClientRateDto")
        append(')')
    }

}
