/*
 * Reads and writes BadRequestResponseBody as a JSON object with a single "error" field, in the
 * form Moshi code generation produces. The error value goes through Moshi's adapter for Any, so it
 * comes back as a Map, a List, a String, a Double, a Boolean or null, depending on the JSON.
 */
package ru.selnotix.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadRequestResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<BadRequestResponseBody>() {
    /**
     * In selectName, index 0 matches "error" and -1 matches any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val errorAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "error"
    )

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BadRequestResponseBody").append(')')
    }

    /**
     * Unknown keys are skipped, and a missing "error" leaves error null; for example, {"code":1}
     * yields BadRequestResponseBody(error = null). If "error" appears twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): BadRequestResponseBody {
        var error_: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> error_ = errorAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return BadRequestResponseBody(
            error = error_,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BadRequestResponseBody?) {
        // A null body is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
