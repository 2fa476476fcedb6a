/*
 * Converts between CountriesDto and a JSON object holding one "countries" array, handing each
 * element to the List<CountryDto> adapter taken from the given Moshi instance. fromJson scans keys
 * in any order, skips unknown ones and keeps the last "countries" value if the key repeats. A JSON
 * null fails at once, while an absent key fails only after endObject.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CountriesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountriesDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("countries")

    private val countriesAdapter: JsonAdapter<List<CountryDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CountryDto::class.java),
        emptySet(),
        "countries",
    )

    override fun fromJson(reader: JsonReader): CountriesDto {
        var countries: List<CountryDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list.
                0 -> countries = countriesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countries", "countries", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CountriesDto(
            countries = countries ?: throw Util.missingProperty("countries", "countries", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CountriesDto?) {
        if (value == null) {
            // Nulls are rejected here; wrap this adapter with nullSafe() to write a nullable
            // CountriesDto.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countries")
        countriesAdapter.toJson(writer, value.countries)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountriesDto)"
}
