/*
 * Reads and writes CsatDto as a JSON object with a single required rating key, ignoring any other
 * keys on input.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CsatDtoJsonAdapter(moshi: Moshi): JsonAdapter<CsatDto>() {
    val options: Options = Options.of("rating")
    val ratingAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rating")

    override fun fromJson(reader: JsonReader): CsatDto {
        reader.beginObject()
        var rating: Int? = null
        while (reader.hasNext()) {
            // Index 0 is rating, the only name in options; -1 marks any other key, which is
            // skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rating = ratingAdapter.fromJson(reader)
                    // A JSON null rating fails at once, while an absent rating fails after
                    // endObject below.
                    if (rating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (rating == null) {
            throw Util.missingProperty("rating", "rating", reader)
        }
        return CsatDto(rating)
    }

    override fun toJson(
        writer: JsonWriter,
        value: CsatDto?
    ) {
        // Null input throws; wrap this adapter with nullSafe to write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        ratingAdapter.toJson(writer, value.rating)
        writer.endObject()
    }

    /**
     * 29 is the exact length: 21 for the prefix, 7 for CsatDto and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("CsatDto")
        append(')')
    }

}
