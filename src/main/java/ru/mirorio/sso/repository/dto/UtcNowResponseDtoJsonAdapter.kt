/*
 * Maps UtcNowResponseDto to a JSON object with a single required "value" date, and back. Unknown
 * keys are skipped, a repeated key keeps its last value, and a null or missing value throws.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util as ContentProvider
import java.util.Date

internal class UtcNowResponseDtoJsonAdapter(moshi: Moshi) : RouteHandler<UtcNowResponseDto>() {
    private val options: Options = Options.of("value")

    /**
     * The date text format is whatever Date adapter the supplied Moshi resolves. This adapter only
     * places that text under "value".
     */
    private val dateAdapter: RouteHandler<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "value",
    )

    override fun fromJson(reader: JsonReader): UtcNowResponseDto {
        reader.beginObject()
        var value: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = dateAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull(
                    "value__",
                    "value",
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Null already failed inside the loop, so reaching here with nothing set means the key was
        // absent.
        val localvalue = value ?: throw ContentProvider.missingProperty("value__", "value", reader)
        return UtcNowResponseDto(
            value = localvalue,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UtcNowResponseDto?) {
        // Writing null is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        dateAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UtcNowResponseDto)"
}
