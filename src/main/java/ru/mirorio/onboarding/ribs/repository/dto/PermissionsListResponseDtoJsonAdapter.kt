/*
 * Converts PermissionsListResponseDto to and from a one-key JSON object. The nested "value" object
 * goes to the PermissionResponseDto adapter taken from Moshi, so its five required fields are
 * enforced there.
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
class PermissionsListResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PermissionsListResponseDto>() {
    val options: Options = Options.of("value")

    val valueAdapter: JsonAdapter<PermissionResponseDto> = moshi.adapter(PermissionResponseDto::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): PermissionsListResponseDto {
        reader.beginObject()
        var value: PermissionResponseDto? = null
        while (reader.hasNext()) {
            // Keys other than "value" are skipped along with their whole subtree, so extra nested
            // objects do not disturb parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)

                else -> {}
            }
        }
        reader.endObject()
        // Error messages name the property "value__" alongside the JSON key "value"; an empty
        // object {} ends here with a missing-property exception.
        return PermissionsListResponseDto(value ?: throw Util.missingProperty("value__", "value", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PermissionsListResponseDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is {"value": ...}, with the nested body written by valueAdapter.
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(48, "GeneratedJsonAdapter(PermissionsListResponseDto)", "toString(...)")
}
