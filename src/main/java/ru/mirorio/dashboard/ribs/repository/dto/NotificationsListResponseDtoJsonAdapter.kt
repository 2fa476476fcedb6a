/*
 * Unwraps the outer {"value": {...}} envelope into NotificationsListResponseDto by handing the
 * inner object to the NotificationsListDto adapter. toJson wraps it back the same way. Unknown
 * top-level keys are skipped, and a null or absent "value" throws.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationsListResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationsListResponseDto>() {
    private val options: Options = Options.of("value")

    /**
     * Resolved once through Moshi. Reading a response therefore nests this adapter, then
     * NotificationsListDto's adapter, then that one's list delegate.
     */
    private val valueAdapter: JsonAdapter<NotificationsListDto> =
        moshi.adapter(
            NotificationsListDto::class.java,
            emptySet(),
            "value",
        )

    override fun fromJson(reader: JsonReader): NotificationsListResponseDto {
        reader.beginObject()

        var value_: NotificationsListDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    value_ = valueAdapter.fromJson(reader)
                    // Errors report the property as "value__" and the JSON key as "value".
                    // Failures inside the inner adapter are not caught here and propagate as
                    // thrown.
                    if (value_ == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("value__", "value", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (value_ == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("value__", "value", reader)
        }
        return NotificationsListResponseDto(
            value = value_,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NotificationsListResponseDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationsListResponseDto)"
}
