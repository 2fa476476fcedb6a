/*
 * Reads and writes BridatecFeatureResponseDto as a JSON object whose single required "value" key
 * holds a BridatecFeatureModel. That model is parsed by the adapter fetched from Moshi when this
 * one is built. Other keys are skipped on read, and a repeated "value" keeps the last one.
 */
package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BridatecFeatureResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BridatecFeatureResponseDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "value"
    )

    private val valueAdapter: JsonAdapter<BridatecFeatureModel> =
        moshi.adapter<BridatecFeatureModel>(
            BridatecFeatureModel::class.java, emptySet(), "value"
        )

    /**
     * Both a null and a missing "value" throw, so a returned DTO always carries a model. For
     * example, {} fails at the missingProperty check after endObject.
     */
    override fun fromJson(reader: JsonReader): BridatecFeatureResponseDto {
        var value: BridatecFeatureModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = valueAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "value__",
                    "value",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BridatecFeatureResponseDto(
            value = value
                ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Output holds only the "value" key, even when the input had other keys that were skipped.
     */
    override fun toJson(writer: JsonWriter, value_: BridatecFeatureResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter").append('(').append("BridatecFeatureResponseDto").append(')')
    }
}
