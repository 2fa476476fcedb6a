/*
 * Reads and writes ProductsListDto as a JSON object with a single required items array, and hands
 * every element to the list adapter Moshi supplies. Unknown keys are skipped. A null items value
 * throws during reading, and a missing one throws after the object ends.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ProductsListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsListDto>() {
    val options: Options = Options.of("items")
    val listAdapter: JsonAdapter<List<ProductDto>> = moshi.adapter(
        // Type of a list of ProductDto
        j6_2.y(ProductDto::class.java),
        emptySet(),
        "items",
    )

    override fun fromJson(reader: JsonReader): ProductsListDto {
        reader.beginObject()
        // An empty array yields an empty list, which passes; only a missing key or a JSON null
        // fails.
        var items: List<ProductDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = this.listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"items":[],"page":2} the page key goes through the skip branch and the result holds
        // an empty list.
        return ProductsListDto(
            items = items ?: throw Util.missingProperty("items", "items", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductsListDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        this.listAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the appended text: 21 for the prefix, 15 for the type
     * name and one parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ProductsListDto)") }
}
