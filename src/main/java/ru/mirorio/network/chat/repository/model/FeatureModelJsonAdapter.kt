/*
 * Reads and writes FeatureModel as a JSON object with one required boolean, "enabled". The boolean
 * itself is handled by the primitive Boolean adapter obtained from Moshi.
 */
package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FeatureModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled"
    )

    /**
     * Boolean always has a primitive counterpart, so the !! here cannot fail.
     */
    private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "enabled"
    )

    /**
     * The local is a nullable Boolean so that absence can be told apart from false. {} throws
     * missing property, {"enabled":null} throws unexpected null, and {"enabled":false} returns a
     * model with enabled false.
     */
    override fun fromJson(reader: JsonReader): FeatureModel {
        var enabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = enabledAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "enabled", "enabled", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FeatureModel(
            enabled = enabled
                ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    /**
     * Writes exactly {"enabled":true} or {"enabled":false}. A null model is refused.
     */
    override fun toJson(writer: JsonWriter, value_: FeatureModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        enabledAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter").append('(').append("FeatureModel").append(')')
    }
}
