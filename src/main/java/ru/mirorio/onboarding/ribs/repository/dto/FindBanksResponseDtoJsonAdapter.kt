/*
 * Converts FindBanksResponseDto to and from a JSON object whose only recognised key is "value", an
 * array of BankResponseDto. The list adapter is obtained from Moshi when this adapter is built.
 * fromJson reads the object key by key, keeps the last "value" if it repeats, and rejects a null
 * or missing one. toJson writes the list back under "value".
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.ui.graphics.f_2
import com.google.android.gms.measurement.internal.j6_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FindBanksResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FindBanksResponseDto>() {
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("value"))
    val listAdapter: JsonAdapter<List<BankResponseDto>> = moshi.adapter(j6_2.y(BankResponseDto::class.java), emptySet(), "value")

    override fun fromJson(reader: JsonReader): FindBanksResponseDto {
        var banks: List<BankResponseDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Errors here and below name the property "value__" next to the JSON key "value",
                // so messages show that spelling.
                0 -> banks = listAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()

        return FindBanksResponseDto(
            banks ?: throw missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FindBanksResponseDto?) {
        // A null input throws instead of writing null; wrap this adapter with nullSafe() when null
        // must be allowed.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        listAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(42, "GeneratedJsonAdapter(FindBanksResponseDto)", "toString(...)")
}
