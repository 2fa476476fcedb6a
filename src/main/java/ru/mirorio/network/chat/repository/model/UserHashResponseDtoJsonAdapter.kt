/*
 * Reads and writes UserHashResponseDto as a JSON object with one required "value" key. The nested
 * object is delegated to the UserHashDto adapter fetched from Moshi at construction. fromJson
 * records the nested DTO during the key loop and builds the envelope only after endObject.
 */
package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserHashResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserHashResponseDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "value"
    )

    private val valueAdapter: JsonAdapter<UserHashDto> = moshi.adapter<UserHashDto>(
        UserHashDto::class.java, emptySet(), "value"
    )

    override fun fromJson(reader: JsonReader): UserHashResponseDto {
        var value: UserHashDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "value" throws at once. A repeated "value" is parsed again and
                // the later one kept.
                0 -> value = valueAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "value__",
                    "value",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty object, or one with only unknown keys, reaches here with value still null and
        // throws a missing-property error.
        return UserHashResponseDto(
            value = value
                ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Only the "value" key is written, so unknown keys skipped on read are not kept.
     */
    override fun toJson(writer: JsonWriter, value_: UserHashResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("UserHashResponseDto").append(')')
    }
}
