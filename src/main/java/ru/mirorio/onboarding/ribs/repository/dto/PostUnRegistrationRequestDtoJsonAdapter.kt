/*
 * Converts PostUnRegistrationRequestDto to and from {"reasonCode": "..."}, using the String
 * adapter that Moshi supplies for its one field.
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
class PostUnRegistrationRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostUnRegistrationRequestDto>() {
    val options: Options = Options.of("reasonCode")

    val reasonCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reasonCode")

    override fun fromJson(reader: JsonReader): PostUnRegistrationRequestDto {
        reader.beginObject()
        var reasonCode: String? = null
        while (reader.hasNext()) {
            // selectName compares the key against options: "reasonCode" yields 0, and anything
            // else yields -1 and is discarded with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws at once rather than waiting for the missing check; a
                // duplicate key keeps the last string read.
                0 -> reasonCode = reasonCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasonCode", "reasonCode", reader)

                else -> {}
            }
        }
        reader.endObject()
        // For {}, the loop never assigns reasonCode, so this throws a missing-property exception
        // instead of building the DTO with no code.
        return PostUnRegistrationRequestDto(reasonCode ?: throw Util.missingProperty("reasonCode", "reasonCode", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PostUnRegistrationRequestDto?,
    ) {
        // Null input fails before beginObject, so nothing partial reaches the writer.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonCode")
        reasonCodeAdapter.toJson(writer, value_.reasonCode)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(50, "GeneratedJsonAdapter(PostUnRegistrationRequestDto)", "toString(...)")
}
