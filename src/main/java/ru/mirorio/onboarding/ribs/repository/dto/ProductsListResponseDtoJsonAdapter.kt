/*
 * Unwraps the outer value object of a products response and hands its contents to the
 * ProductsListDto adapter, rejecting a null or absent value. Writing mirrors reading, with one key
 * followed by the nested object.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ProductsListResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsListResponseDto>() {
    val options: Options = Options.of("value")
    val productsListAdapter: JsonAdapter<ProductsListDto> = moshi.adapter(
        ProductsListDto::class.java,
        emptySet(),
        "value",
    )

    override fun fromJson(reader: JsonReader): ProductsListResponseDto {
        reader.beginObject()
        // Error messages report value__ as the property name and value as the JSON key, so a
        // failure on {} names both.
        var value__: ProductsListDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nested failures, such as a missing items key inside the value object, propagate
                // out of this call.
                0 -> value__ = this.productsListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductsListResponseDto(
            value = value__ ?: throw Util.missingProperty(
                "value__",
                "value",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductsListResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        this.productsListAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * Capacity 45 matches the 21-character prefix, 23 characters for ProductsListResponseDto and
     * one parenthesis.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(ProductsListResponseDto)") }
}
