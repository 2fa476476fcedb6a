/*
 * Reads and writes LoginTokenDto as a JSON object whose only required key is "token", with the
 * string itself handled by Moshi's String adapter. Unrecognised keys are skipped, and a missing or
 * null token ends parsing with an exception.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginTokenDto>() {

    private val options: Options = Options.of("token")
    private val tokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LoginTokenDto {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "token" appears more than once, each occurrence overwrites this variable,
                    // so the last one is kept.
                    token = tokenAdapter.fromJson(reader)
                    if (token == null) throw Util.unexpectedNull("token", "token", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so an object like {} or {"other":1} reaches this point and is
        // reported as lacking "token".
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        return LoginTokenDto(
            token = token,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LoginTokenDto?) {
        // Writing null directly is refused, and callers that need a JSON null must use the
        // nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginTokenDto)"
}
