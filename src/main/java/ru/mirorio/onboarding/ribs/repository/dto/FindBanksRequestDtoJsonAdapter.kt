/*
 * Maps FindBanksRequestDto to a JSON object with the keys "Query" and "Limit", and back. Both
 * properties go through adapters that the constructor looks up once from Moshi. fromJson accepts
 * the keys in any order, ignores unknown ones and throws if either is null or missing. toJson
 * always writes "Query" before "Limit".
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FindBanksRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FindBanksRequestDto>() {
    /**
     * Matching is exact, so a lowercase "limit" is treated as unknown and skipped.
     */
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("Query", "Limit"))
    val queryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")
    val limitAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

    override fun fromJson(reader: JsonReader): FindBanksRequestDto {
        var query: String? = null
        var limit: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Skipping both the name and its value, including a nested object or array,
                    // leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> query = queryAdapter.fromJson(reader) ?: throw unexpectedNull("query", "Query", reader)
                1 -> limit = limitAdapter.fromJson(reader) ?: throw unexpectedNull("limit", "Limit", reader)
            }
        }
        reader.endObject()

        // For the input {"Query":"x"}, the loop leaves limit null, so construction throws
        // missingProperty naming "limit" and "Limit".
        return FindBanksRequestDto(
            query = query ?: throw missingProperty("query", "Query", reader),
            limit = limit ?: throw missingProperty("limit", "Limit", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value_: FindBanksRequestDto?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Query")
        queryAdapter.toJson(writer, value.query)
        writer.name("Limit")
        limitAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(41, "GeneratedJsonAdapter(FindBanksRequestDto)", "toString(...)")
}
