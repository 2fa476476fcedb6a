/*
 * Reads and writes BridatecFeatureModel as a JSON object with one required key, "enableBridatec",
 * whose content goes through the FeatureModel adapter taken from Moshi at construction. fromJson
 * collects the field inside the key loop and builds the model only after endObject. toJson writes
 * that single key back.
 */
package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BridatecFeatureModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BridatecFeatureModel>() {

    /**
     * selectName matches names by position in this list, so branch 0 in fromJson means
     * "enableBridatec". Adding a key here needs a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enableBridatec"
    )

    private val enableBridatecAdapter: JsonAdapter<FeatureModel> = moshi.adapter<FeatureModel>(
        FeatureModel::class.java,
        emptySet(),
        "enableBridatec"
    )

    override fun fromJson(reader: JsonReader): BridatecFeatureModel {
        var enableBridatec: FeatureModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here, before the missing-key check. So
                // {"enableBridatec":null} fails with an unexpected-null error that names the
                // reader path.
                0 -> enableBridatec = enableBridatecAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "enableBridatec",
                    "enableBridatec",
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

        // If "enableBridatec" repeats, the last value wins; if it is absent, this throws.
        return BridatecFeatureModel(
            enableBridatec = enableBridatec
                ?: throw Util.missingProperty(
                    "enableBridatec",
                    "enableBridatec",
                    reader
                )
        )
    }

    /**
     * A null model is refused outright. Callers that need nullable output must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: BridatecFeatureModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enableBridatec")
        enableBridatecAdapter.toJson(
            writer,
            value_.enableBridatec
        )
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter").append('(').append("BridatecFeatureModel").append(')')
    }
}
