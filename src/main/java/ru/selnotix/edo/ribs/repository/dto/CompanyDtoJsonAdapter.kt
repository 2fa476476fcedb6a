/*
 * Moshi adapter for CompanyDto that reads id and name in any order through one shared String
 * adapter and writes them back as id, then name.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler

import com.squareup.moshi.internal.Util as ContentProvider

import com.squareup.moshi.internal.Util as TextFieldDecorator

class CompanyDtoJsonAdapter(moshi: Moshi) : RouteHandler<CompanyDto>() {
    /**
     * Option indices 0 and 1 map to id and name in the when branches below.
     */
    private val options: Options = Options.of("id", "name")

    /**
     * Labels the lookup with id, although the adapter is also used for name.
     */
    private val stringAdapter: RouteHandler<String> = moshi.adapter(String::class.java,
        TextFieldDecorator.NO_ANNOTATIONS, "id")

    override fun fromJson(reader: JsonReader): CompanyDto {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull("id",
                        "id", reader)
                // Either field may arrive first; a null for either throws immediately, while a
                // duplicate key keeps the last value.
                1 -> name = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull("name",
                        "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked after the object closes, so a missing id is reported before a
        // missing name.
        return CompanyDto(
            id = id ?: throw ContentProvider.missingProperty("id", "id", reader),
            name = name ?: throw ContentProvider.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompanyDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 32 = 21 prefix characters + 10 for CompanyDto + 1.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("CompanyDto").append(')')
        }
}
