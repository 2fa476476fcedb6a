/*
 * Converts LoginResponseDto to and from a JSON object with one required "value" key, passing the
 * nested object to the PhoneLoginDto adapter obtained from Moshi. Reading keeps the matched key
 * and skips every other key together with its value, while writing emits just that key.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponseDto>() {

    /**
     * Key table for selectName; "value" sits at index 0, which is what the when branch below
     * matches.
     */
    private val options: Options = Options.of("value")
    private val valueAdapter: JsonAdapter<PhoneLoginDto> =
        moshi.adapter(PhoneLoginDto::class.java, emptySet(), "value")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LoginResponseDto {
        reader.beginObject()
        var value: PhoneLoginDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = valueAdapter.fromJson(reader)
                    // A JSON null for "value" fails here instead of being treated as absent.
                    if (value == null) throw Util.unexpectedNull("value__", "value", reader)
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // value are both skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return LoginResponseDto(
            value = value,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LoginResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponseDto)"
}
