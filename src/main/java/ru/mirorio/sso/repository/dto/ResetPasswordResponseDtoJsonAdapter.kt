/*
 * Reads and writes ResetPasswordResponseDto as a JSON object with one key, mapping "value" to the
 * token property. Reading and writing the token itself is handed to whichever Token adapter the
 * Moshi instance supplies at construction.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ResetPasswordResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordResponseDto>() {
    private val options: Options = Options.of("value")

    private val tokenAdapter: JsonAdapter<Token> = moshi.adapter<Token>(Token::class.java, emptySet(),
        "token")

    override fun toString(): String = "GeneratedJsonAdapter(ResetPasswordResponseDto)"

    override fun fromJson(reader: JsonReader): ResetPasswordResponseDto {
        var token: Token? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null "value" fails at once, and a missing one fails after endObject through
                // missingProperty, so both cases end in a JsonDataException.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw unexpectedNull("token", "value",
                    reader)
            }
        }
        reader.endObject()
        return ResetPasswordResponseDto(
            token = token ?: throw missingProperty("token", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResetPasswordResponseDto?) {
        // A null response cannot be written; wrap this adapter with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        tokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
