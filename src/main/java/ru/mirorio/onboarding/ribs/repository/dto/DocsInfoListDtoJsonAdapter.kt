/*
 * Reads and writes DocsInfoListDto as an object holding one "docs" array, handing each element to
 * the List<DocInfoDto> adapter from the given Moshi instance. Unknown keys are skipped, and a
 * repeated "docs" key keeps its last value. A missing or null "docs" fails with a
 * JsonDataException.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DocsInfoListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocsInfoListDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("docs")

    private val docsAdapter: JsonAdapter<List<DocInfoDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DocInfoDto::class.java),
        emptySet(),
        "docs",
    )

    override fun fromJson(reader: JsonReader): DocsInfoListDto {
        var docs: List<DocInfoDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once; an empty array passes and yields an empty list.
                0 -> docs = docsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("docs", "docs", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DocsInfoListDto(
            docs = docs ?: throw Util.missingProperty("docs", "docs", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DocsInfoListDto?) {
        // Only non-null values are accepted; callers holding a nullable DocsInfoListDto must use
        // nullSafe() on this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("docs")
        docsAdapter.toJson(writer, value.docs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocsInfoListDto)"
}
