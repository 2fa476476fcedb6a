/*
 * Converts TaxInfoResponseDto to and from a JSON object whose only known key, "value", holds a
 * nested tax object. That nested object is handed to a TaxInfoDto adapter looked up from Moshi.
 * Unknown keys are skipped, and a missing or null "value" throws.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util as ContentProvider
import com.squareup.moshi.internal.Util as TextFieldDecorator

class TaxInfoResponseDtoJsonAdapter(moshi: Moshi) : RouteHandler<TaxInfoResponseDto>() {
    private val options: Options = Options.of("value")

    /**
     * The adapter is resolved once, when this adapter is built, and is then reused for every read
     * and write.
     */
    private val taxInfoDtoAdapter: RouteHandler<TaxInfoDto> =
        moshi.adapter(TaxInfoDto::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): TaxInfoResponseDto {
        reader.beginObject()
        var value: TaxInfoDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Any error raised while parsing the nested object comes out of the inner adapter
                // unchanged, because no exception is caught here.
                0 -> value = taxInfoDtoAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        // This check runs after the whole outer object has been consumed, so {} and {"other":1}
        // both fail here.
        if (value == null) {
            throw ContentProvider.missingProperty("value__", "value", reader)
        }
        return TaxInfoResponseDto(value)
    }

    override fun toJson(writer: JsonWriter, value: TaxInfoResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        // The inner adapter writes the nested object as this key's value, inside the outer braces.
        taxInfoDtoAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TaxInfoResponseDto)"
}
