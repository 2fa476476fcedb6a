/*
 * Maps SetEmailRequestDto to and from a JSON object with a single "email" key. fromJson skips
 * other keys and keeps the last "email" value if the key repeats. It throws a JsonDataException
 * when the value is null or the key is absent, and toJson writes just that one key.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SetEmailRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetEmailRequestDto>() {
    private val options: Options = Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "email")

    override fun toString(): String = "GeneratedJsonAdapter(SetEmailRequestDto)"

    override fun fromJson(reader: JsonReader): SetEmailRequestDto {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null here would otherwise reach a non-null constructor parameter, so it is
                // stopped with an error naming both the property and the key.
                0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
                    reader)
            }
        }
        reader.endObject()
        return SetEmailRequestDto(
            email = email ?: throw missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetEmailRequestDto?) {
        // Writing null is refused instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
