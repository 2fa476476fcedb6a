/*
 * Converts UpdateDto to and from a JSON object whose one known key, submitted_values, holds a
 * nested object handled by the SubmittedValue adapter from Moshi. The nested adapter applies its
 * own rule for content, and this adapter adds the rule that submitted_values must be present and
 * non-null.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class UpdateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateDto>() {
    private val options: Options = Options.of("submitted_values")

    private val submittedValuesAdapter: JsonAdapter<SubmittedValue> =
        moshi.adapter(SubmittedValue::class.java, emptySet(), "submittedValues")

    override fun fromJson(reader: JsonReader): UpdateDto {
        var submittedValues: SubmittedValue? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the nested adapter returns null, reading stops here; a nested object that
                    // lacks content has already failed inside the nested adapter.
                    submittedValues = submittedValuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "submittedValues", "submitted_values", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Runs after the closing brace, so {} or an object with only unknown keys fails here.
        return UpdateDto(
            submittedValues =
                submittedValues ?: throw Util.missingProperty("submittedValues", "submitted_values", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value_: UpdateDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("submitted_values")
        submittedValuesAdapter.toJson(writer, value_.submittedValues)

        writer.endObject()

    }
    /**
     * 31 is the exact length of GeneratedJsonAdapter(UpdateDto), which is 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UpdateDto").append(')')
    }

}
