/*
 * Serializes VerificationByCodewordRequestDto as {"codeword": "..."} and parses it back. fromJson
 * reads keys until the object ends, matches "codeword" by index, and discards any other key
 * together with its value. A null or absent codeword throws, and toJson writes the single key.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util as ContentProvider

internal class VerificationByCodewordRequestDtoJsonAdapter(
    moshi: Moshi,
) : RouteHandler<VerificationByCodewordRequestDto>() {
    /**
     * The index positions in this list drive the when branches in fromJson.
     */
    private val options: Options = Options.of("codeword")

    private val stringAdapter: RouteHandler<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "codeword",
    )

    override fun fromJson(reader: JsonReader): VerificationByCodewordRequestDto {
        reader.beginObject()
        var codeword: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> codeword = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull(
                    "codeword",
                    "codeword",
                    reader,
                )

                -1 -> {
                    // skipName and skipValue must both run so the reader moves past the whole
                    // unknown entry, including a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} fails here with the key name "codeword".
        val localcodeword = codeword ?: throw ContentProvider.missingProperty("codeword", "codeword", reader)
        return VerificationByCodewordRequestDto(
            codeword = localcodeword,
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerificationByCodewordRequestDto?) {
        // A null DTO throws instead of being written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("codeword")
        stringAdapter.toJson(writer, value_.codeword)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerificationByCodewordRequestDto)"
}
