/*
 * Parses and writes LoginTokenResponseDto, an outer JSON object whose "value" entry is itself an
 * object handled by the LoginTokenDto adapter taken from Moshi. Errors in the nested token, such
 * as a missing "token", come from that inner adapter while this one is still reading.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginTokenResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginTokenResponseDto>() {

    private val options: Options = Options.of("value")
    /**
     * Looked up once when the adapter is built and reused for every read and write of the nested
     * object.
     */
    private val valueAdapter: JsonAdapter<LoginTokenDto> =
        moshi.adapter(LoginTokenDto::class.java, emptySet(), "value")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LoginTokenResponseDto {
        reader.beginObject()
        var value: LoginTokenDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = valueAdapter.fromJson(reader)
                    if (value == null) throw Util.unexpectedNull("value__", "value", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs only after the loop has consumed every key, because endObject expects the reader to
        // be at the end of the outer object.
        reader.endObject()
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return LoginTokenResponseDto(
            value = value,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LoginTokenResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginTokenResponseDto)"
}
