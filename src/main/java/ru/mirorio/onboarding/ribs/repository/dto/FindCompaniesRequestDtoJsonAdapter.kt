/*
 * Converts FindCompaniesRequestDto to and from a JSON object with one key, "Query". A String
 * adapter obtained from Moshi at construction handles the value. fromJson ignores any other keys,
 * requires "Query" to be present and non-null, and builds the DTO once the object closes. toJson
 * writes only that key.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FindCompaniesRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FindCompaniesRequestDto>() {
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("Query"))
    val queryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")

    override fun fromJson(reader: JsonReader): FindCompaniesRequestDto {
        var query: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value fails here, while an empty string is accepted as it is.
                0 -> query = queryAdapter.fromJson(reader) ?: throw unexpectedNull("query", "Query", reader)
            }
        }
        reader.endObject()

        // Input such as {} or {"query":"x"} reaches this point with query still null and throws
        // missingProperty.
        return FindCompaniesRequestDto(
            query = query ?: throw missingProperty("query", "Query", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FindCompaniesRequestDto?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Query")
        queryAdapter.toJson(writer, value.query)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(45, "GeneratedJsonAdapter(FindCompaniesRequestDto)", "toString(...)")
}
