/*
 * Converts SetCodewordRequestDto to and from a JSON object with the keys "codeword" and "hint".
 * fromJson reads both strings in any order and skips other keys. It builds the object only if both
 * were present, and toJson writes them back in the same order. One String adapter from Moshi
 * handles both fields.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SetCodewordRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetCodewordRequestDto>() {
    /**
     * Index 0 is "codeword" and 1 is "hint"; the when branches in fromJson depend on this order.
     */
    private val options: Options = Options.of("codeword", "hint")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "codeword")

    override fun toString(): String = "GeneratedJsonAdapter(SetCodewordRequestDto)"

    override fun fromJson(reader: JsonReader): SetCodewordRequestDto {
        var codeword: String? = null
        var hint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for either key throws at once, while an absent key is
                // caught later by missingProperty.
                0 -> codeword = stringAdapter.fromJson(reader) ?: throw unexpectedNull("codeword",
                    "codeword", reader)
                1 -> hint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("hint", "hint",
                    reader)
            }
        }
        reader.endObject()
        return SetCodewordRequestDto(
            codeword = codeword ?: throw missingProperty("codeword", "codeword", reader),
            hint = hint ?: throw missingProperty("hint", "hint", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetCodewordRequestDto?) {
        // Null input is rejected; wrapping with nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codeword")
        stringAdapter.toJson(writer, value.codeword)
        writer.name("hint")
        stringAdapter.toJson(writer, value.hint)
        writer.endObject()
    }
}
