/*
 * Converts the outer {"value": {...}} envelope to OfflineChecksListResponseDto, delegating the
 * inner object to the OfflineChecksInfoListDto adapter in both directions. fromJson skips
 * unrelated top-level keys and keeps the last "value" if the key repeats. It throws when that
 * value is null or never appears.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfflineChecksListResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OfflineChecksListResponseDto>() {
    private val options: Options = Options.of("value")

    /**
     * Looked up once per adapter instance. Reading a response nests this adapter, then the inner
     * object's adapter, then its items list delegate.
     */
    private val valueAdapter: JsonAdapter<OfflineChecksInfoListDto> =
        moshi.adapter(
            OfflineChecksInfoListDto::class.java,
            emptySet(),
            "value",
        )

    override fun fromJson(reader: JsonReader): OfflineChecksListResponseDto {
        reader.beginObject()

        var value_: OfflineChecksInfoListDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    value_ = valueAdapter.fromJson(reader)
                    // Failures inside the inner object are thrown by the delegate itself, so this
                    // check covers only a literal JSON null.
                    if (value_ == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("value__", "value", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The error names the property "value__" and the JSON key "value".
        if (value_ == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("value__", "value", reader)
        }
        return OfflineChecksListResponseDto(
            value = value_,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OfflineChecksListResponseDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfflineChecksListResponseDto)"
}
