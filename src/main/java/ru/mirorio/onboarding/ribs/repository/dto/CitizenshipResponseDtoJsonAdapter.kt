/*
 * Reads and writes CitizenshipResponseDto as an object with one required key, value, whose
 * contents are delegated to Moshi's adapter for CountriesDto.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CitizenshipResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CitizenshipResponseDto>() {
    /**
     * Single-key table, so selectName returns 0 for value and -1 for any other key.
     */
    private val options: Options = Options.of("value")

    private val countriesDtoAdapter: JsonAdapter<CountriesDto> =
        moshi.adapter(
            CountriesDto::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): CitizenshipResponseDto {
        // Error messages built below report value__ as the property name and value as the JSON
        // key.
        var value__: CountriesDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws at once and a missing one throws after endObject, so {} and
                // {"value":null} both fail, with different messages.
                0 -> value__ = countriesDtoAdapter.fromJson(reader)
                    ?: throw unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CitizenshipResponseDto(
            value = value__ ?: throw missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CitizenshipResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        countriesDtoAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CitizenshipResponseDto)"
    }
}
