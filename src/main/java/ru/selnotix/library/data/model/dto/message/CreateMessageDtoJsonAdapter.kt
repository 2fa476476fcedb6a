/*
 * Converts CreateMessageDto to and from a JSON object with the keys content and echo_id, using one
 * shared String adapter for both. fromJson accepts the keys in any order and skips unknown ones,
 * and toJson writes both keys in a fixed order.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreateMessageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateMessageDto>() {
    /**
     * The index order here must match the when branches in fromJson, where content is 0 and
     * echo_id is 1.
     */
    private val options: Options = Options.of("content", "echo_id")

    private val contentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): CreateMessageDto {
        var content: String? = null
        var echoId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and its name is still unread, so both the name and the value
            // are skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> content = contentAdapter.fromJson(reader)
                1 -> echoId = contentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateMessageDto(
            content = content,
            echoId = echoId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateMessageDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)

        writer.name("echo_id")
        contentAdapter.toJson(writer, value_.echoId)

        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of GeneratedJsonAdapter(CreateMessageDto), which is 21 +
     * 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CreateMessageDto").append(')')
    }
}
