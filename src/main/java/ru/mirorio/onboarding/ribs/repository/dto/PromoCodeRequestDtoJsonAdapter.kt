/*
 * Reads and writes PromoCodeRequestDto, whose Kotlin property promoCode travels under the JSON key
 * Code. Key matching is exact, so a lowercase code key falls to the skip branch and the read then
 * fails as missing.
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
class PromoCodeRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodeRequestDto>() {
    val options: Options = Options.of("Code")
    /**
     * The adapter is requested under the property name promoCode, while options and the writer use
     * the JSON name Code.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "promoCode",
    )

    override fun fromJson(reader: JsonReader): PromoCodeRequestDto {
        reader.beginObject()
        var promoCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors pass both names, so a null value reports property promoCode at JSON key
                // Code; for {"Code":"ABC"} the result is promoCode ABC.
                0 -> promoCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("promoCode", "Code", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromoCodeRequestDto(
            promoCode = promoCode ?: throw Util.missingProperty("promoCode", "Code", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoCodeRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Code")
        this.stringAdapter.toJson(writer, value.promoCode)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the appended text: 21 for the prefix, 19 for the type
     * name and one parenthesis.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(PromoCodeRequestDto)") }
}
