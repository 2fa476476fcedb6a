/*
 * Reads and writes a CountryDto as a JSON object with string "code" and "name" and boolean
 * "isEnabled". fromJson collects each field into a nullable local while scanning keys in any
 * order. It builds the DTO only after the object closes, failing if any of the three was never
 * seen. toJson always writes them in the fixed order code, name, isEnabled.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CountryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountryDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "isEnabled")

    /**
     * Shared by code and name; it returns null for a JSON null, which the branches below turn into
     * a JsonDataException.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    override fun fromJson(reader: JsonReader): CountryDto {
        var code: String? = null
        var name: String? = null
        var isEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                2 -> isEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)

                -1 -> {
                    // selectName returns -1 for a key not in options without consuming it, so the
                    // name must be skipped before its value; for example, in
                    // {"code":"RU","flag":"x",...} the flag entry is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CountryDto(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CountryDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryDto)"
}
