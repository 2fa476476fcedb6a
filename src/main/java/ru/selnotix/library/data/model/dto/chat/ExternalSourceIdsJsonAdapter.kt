/*
 * Maps ExternalSourceIds to and from JSON without keeping any content: writing always produces an
 * empty object, and reading accepts any object but discards every key in it.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Generated Moshi JSON adapter for ExternalSourceIds
class ExternalSourceIdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExternalSourceIds>() {

    /**
     * An empty table makes selectName return -1 for every key, so only the skip branch below ever
     * runs. Input that is not an object still fails at beginObject.
     */
    private val options = Options.of()

    override fun toJson(writer: JsonWriter, value_: ExternalSourceIds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ExternalSourceIds {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExternalSourceIds()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExternalSourceIds)"
}
