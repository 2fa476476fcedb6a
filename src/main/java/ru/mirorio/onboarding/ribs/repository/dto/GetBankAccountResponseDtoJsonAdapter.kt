/*
 * Converts GetBankAccountResponseDto to and from a JSON object with one required key, "value". Its
 * contents are handed to the BankAccountResponseDto adapter that Moshi supplies at construction.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class GetBankAccountResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBankAccountResponseDto>() {
    val options: Options = Options.of("value")

    val valueAdapter: JsonAdapter<BankAccountResponseDto> = moshi.adapter(BankAccountResponseDto::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): GetBankAccountResponseDto {
        reader.beginObject()
        var value: BankAccountResponseDto? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values; if "value" appears twice, the later one
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null under "value" fails at once, while an absent key fails only after
                // endObject, as a missing property.
                0 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)

                else -> {}
            }
        }
        reader.endObject()
        return GetBankAccountResponseDto(value ?: throw Util.missingProperty("value__", "value", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetBankAccountResponseDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The DTO itself must be non-null, and the output is {"value": ...}, with the nested
        // object written by valueAdapter.
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(47, "GeneratedJsonAdapter(GetBankAccountResponseDto)", "toString(...)")
}
