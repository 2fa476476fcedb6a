/*
 * Unwraps a promo code response: the value key is required and its object is parsed by the
 * PromoCodeCheckDto adapter, while other keys are skipped. toJson writes the same one-key shape
 * and refuses a null top-level value.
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
class PromoCodeResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodeResponseDto>() {
    val options: Options = Options.of("value")
    val promoCodeCheckAdapter: JsonAdapter<PromoCodeCheckDto> = moshi.adapter(
        PromoCodeCheckDto::class.java,
        emptySet(),
        "value",
    )

    override fun fromJson(reader: JsonReader): PromoCodeResponseDto {
        reader.beginObject()
        // Stays null unless value appears with a non-null object, and a repeated value key keeps
        // the last one.
        var value__: PromoCodeCheckDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value__ = this.promoCodeCheckAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromoCodeResponseDto(
            value = value__ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoCodeResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        this.promoCodeCheckAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * Capacity 42 counts 21 for the prefix, 20 for PromoCodeResponseDto and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(PromoCodeResponseDto)") }
}
