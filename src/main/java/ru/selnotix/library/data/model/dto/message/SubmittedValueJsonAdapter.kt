/*
 * Converts SubmittedValue to and from a JSON object whose only known key is content, which must be
 * present and non-null. Reading skips unknown keys, and writing emits just the content key.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class SubmittedValueJsonAdapter(moshi: Moshi) : JsonAdapter<SubmittedValue>() {
    private val options: Options = Options.of("content")

    private val contentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): SubmittedValue {
        var content: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the adapter returns null for a content key, reading fails at once through
                    // unexpectedNull instead of waiting for the final check.
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "content", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Runs after the whole object has been read, so an object without content, such as {},
        // fails here through missingProperty.
        return SubmittedValue(
            content =
                content ?: throw Util.missingProperty("content", "content", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value_: SubmittedValue?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)

        writer.endObject()

    }
    /**
     * 36 is the exact length of GeneratedJsonAdapter(SubmittedValue).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SubmittedValue").append(')')
    }

}
