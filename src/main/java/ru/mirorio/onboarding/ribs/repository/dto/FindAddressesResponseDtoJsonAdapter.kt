/*
 * Reads and writes FindAddressesResponseDto as a JSON object with a single "value" key that holds
 * an array. One list adapter is obtained from Moshi at construction and reused. fromJson skips
 * every other key, requires "value" to be present and non-null, and wraps the list in the DTO.
 * toJson writes the list back under the same key.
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

class FindAddressesResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FindAddressesResponseDto>() {
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("value"))
    val listAdapter: JsonAdapter<List<AddressResponseDto>> = moshi.adapter(j6_2.y(AddressResponseDto::class.java), emptySet(), "value")

    override fun fromJson(reader: JsonReader): FindAddressesResponseDto {
        var addresses: List<AddressResponseDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array is accepted and gives an empty list. Only a JSON null or a
                // missing key fails, and the error is reported under the names "value__" and
                // "value".
                0 -> addresses = listAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()

        return FindAddressesResponseDto(
            addresses ?: throw missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FindAddressesResponseDto?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        listAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(46, "GeneratedJsonAdapter(FindAddressesResponseDto)", "toString(...)")
}
