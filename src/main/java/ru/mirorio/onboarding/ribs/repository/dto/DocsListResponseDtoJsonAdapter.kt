/*
 * Unwraps a response object of the form {"value":{"docs":[...]}} into DocsListResponseDto, nesting
 * through the DocsInfoListDto adapter resolved from the given Moshi instance. Only the "value" key
 * is read and other keys are skipped. That field is required and must be non-null.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DocsListResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocsListResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * Resolved once at construction, so the nested object is parsed by whatever DocsInfoListDto
     * adapter this Moshi instance returns.
     */
    private val docsInfoListAdapter: JsonAdapter<DocsInfoListDto> = moshi.adapter(DocsInfoListDto::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): DocsListResponseDto {
        var value: DocsInfoListDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = docsInfoListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DocsListResponseDto(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DocsListResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        // Writes the nested object in full, including its "docs" array, through the same adapter
        // used for reading.
        docsInfoListAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocsListResponseDto)"
}
