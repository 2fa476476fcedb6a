/*
 * Moshi adapter for CompaniesDto. Reading walks the object, fills items through a list adapter and
 * skips unknown keys; writing emits the single items key.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options

import com.google.android.gms.measurement.internal.j6_2

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler

import com.squareup.moshi.internal.Util as ContentProvider

import com.squareup.moshi.internal.Util as TextFieldDecorator

class CompaniesDtoJsonAdapter(moshi: Moshi) : RouteHandler<CompaniesDto>() {
    private val options: Options =
        Options.of("items")

    /**
     * List adapter for CompanyDto elements, shared by reading and writing.
     */
    private val itemsAdapter: RouteHandler<List<CompanyDto>> = moshi.adapter(j6_2.y(CompanyDto::class.java),
        TextFieldDecorator.NO_ANNOTATIONS, "items")

    override fun fromJson(reader: JsonReader): CompaniesDto {
        var items: List<CompanyDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for items throws at once; a repeated items key overwrites the
                // earlier list.
                0 ->
                    items = itemsAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull("items",
                        "items", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without an items key reaches here with null and throws missingProperty.
        return CompaniesDto(
            items = items ?: throw ContentProvider.missingProperty("items", "items", reader)
        )
    }

    /**
     * A null value is rejected; nullSafe() wraps the adapter to write null instead.
     */
    override fun toJson(writer: JsonWriter, value_: CompaniesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length: 21 for the prefix, 12 for CompaniesDto and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("CompaniesDto").append(')')
        }
}
