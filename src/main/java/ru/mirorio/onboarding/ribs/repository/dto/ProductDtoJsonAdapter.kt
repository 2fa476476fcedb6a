/*
 * Converts ProductDto to and from a JSON object with five required keys. fromJson matches each key
 * through options and decodes its value into a nullable local, using the shared string adapter or
 * the boolean adapter. It skips unknown keys and builds ProductDto only after the object closes.
 * Input keys may arrive in any order, but toJson always writes them in the order they are listed
 * in options.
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
class ProductDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDto>() {
    /**
     * selectName returns positions in this list, from code at 0 to detailsUrl at 4, so reordering
     * it means reordering the when branches to match.
     */
    val options: Options = Options.of(
        "code",
        "name",
        "description",
        "isEnabled",
        "detailsUrl",
    )
    /**
     * One String adapter serves all four string fields, even though it is requested under the name
     * code.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isEnabled",
    )

    override fun fromJson(reader: JsonReader): ProductDto {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var description: String? = null
        var isEnabled: Boolean? = null
        var detailsUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, and a repeated key overwrites the
                // earlier value.
                0 -> code = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader,
                )

                3 -> isEnabled = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)

                4 -> detailsUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "detailsUrl",
                    "detailsUrl",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here and checked in constructor order, so an input of only
        // {"code":"A"} fails on name first.
        return ProductDto(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader,
            ),
            isEnabled = isEnabled ?: throw Util.missingProperty(
                "isEnabled",
                "isEnabled",
                reader,
            ),
            detailsUrl = detailsUrl ?: throw Util.missingProperty(
                "detailsUrl",
                "detailsUrl",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductDto?) {
        // A null value is refused rather than written, so callers that need JSON null must use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("isEnabled")
        this.booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("detailsUrl")
        this.stringAdapter.toJson(writer, value.detailsUrl)
        writer.endObject()
    }

    /**
     * Capacity 32 equals the text length: 21 for the prefix, 10 for ProductDto and one for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(ProductDto)") }
}
