/*
 * Reads and writes SelfEmployedProfileResponseDto as a JSON object whose single key "value" holds
 * a SelfEmployedStatusDto. The nested object is decoded and encoded by the adapter Moshi returns
 * for SelfEmployedStatusDto, and any other key is skipped.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelfEmployedProfileResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelfEmployedProfileResponseDto>() {

    private val options: Options = Options.of("value")

    private val valueAdapter: JsonAdapter<SelfEmployedStatusDto> = moshi.adapter(
        SelfEmployedStatusDto::class.java,
        emptySet(),
        "value"
    )

    override fun fromJson(reader: JsonReader): SelfEmployedProfileResponseDto {
        reader.beginObject()
        var value_: SelfEmployedStatusDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here through unexpectedNull, while an absent key
                    // fails below in missingProperty. If "value" appears more than once, the last
                    // one wins.
                    value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // For {"value": {...}, "extra": 1}, the extra key is skipped and the result wraps only the
        // decoded status.
        return SelfEmployedProfileResponseDto(
            value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelfEmployedProfileResponseDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SelfEmployedProfileResponseDto)"
}
