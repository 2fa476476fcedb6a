/*
 * Converts FindAddressesRequestDto to and from a JSON object with the keys "Query", "Limit" and
 * "IgnoreFlat". The constructor looks up one Moshi adapter per property. fromJson reads the keys
 * in any order, passes each value to its adapter and keeps the results in nullable locals. It
 * builds the DTO only after all three keys have been seen. toJson writes the same three keys in a
 * fixed order.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FindAddressesRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FindAddressesRequestDto>() {
    /**
     * Key matching is exact and case-sensitive, so an input key "query" gets index -1 and is
     * skipped, and the DTO then fails as missing "Query". The order of this list sets the indexes
     * 0, 1 and 2 that fromJson switches on.
     */
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("Query", "Limit", "IgnoreFlat"))
    val queryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")
    val limitAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")
    val ignoreFlatAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "ignoreFlat")


    override fun fromJson(reader: JsonReader): FindAddressesRequestDto {
        reader.beginObject()

        var query: String? = null
        var limit: Int? = null
        var ignoreFlat: Boolean? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // An unknown key is consumed as a name and then a value, so the reader lands
                    // on the next key and extra input fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is rejected here, and the error names both the Kotlin property and
                // the JSON key along with the reader's path. If a key appears twice, its last
                // value wins.
                0 -> query = queryAdapter.fromJson(reader) ?: throw unexpectedNull("query", "Query", reader)
                1 -> limit = limitAdapter.fromJson(reader) ?: throw unexpectedNull("limit", "Limit", reader)
                2 -> ignoreFlat = ignoreFlatAdapter.fromJson(reader) ?: throw unexpectedNull("ignoreFlat", "IgnoreFlat", reader)
            }
        }
        reader.endObject()

        // Any of the three keys missing from the object raises missingProperty. For example,
        // {"Query":"abc","Limit":5} fails on IgnoreFlat.
        return FindAddressesRequestDto(
            query = query ?: throw missingProperty("query", "Query", reader),
            limit = limit ?: throw missingProperty("limit", "Limit", reader),
            ignoreFlat = ignoreFlat ?: throw missingProperty("ignoreFlat", "IgnoreFlat", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FindAddressesRequestDto?) {
        // A null DTO is refused rather than written as JSON null; a caller that needs null output
        // wraps this adapter with nullSafe().
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Query")
        queryAdapter.toJson(writer, value.query)
        writer.name("Limit")
        limitAdapter.toJson(writer, value.limit)
        writer.name("IgnoreFlat")
        ignoreFlatAdapter.toJson(writer, value.ignoreFlat)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(45, "GeneratedJsonAdapter(FindAddressesRequestDto)", "toString(...)")
}
