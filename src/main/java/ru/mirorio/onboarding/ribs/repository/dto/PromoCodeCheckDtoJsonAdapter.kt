/*
 * Maps a JSON object with one required string, partnerName, onto PromoCodeCheckDto and back.
 * fromJson scans the keys, keeps the last partnerName it sees and skips everything else. It fails
 * if that value is null or never appears. toJson writes the single key.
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
class PromoCodeCheckDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodeCheckDto>() {
    val options: Options = Options.of("partnerName")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "partnerName",
    )

    override fun fromJson(reader: JsonReader): PromoCodeCheckDto {
        reader.beginObject()
        var partnerName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty string is accepted here; only a JSON null is rejected.
                0 -> partnerName = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("partnerName", "partnerName", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"partnerName":"X","other":1} the result has partnerName X, and the other key goes
        // through the skip branch.
        return PromoCodeCheckDto(
            partnerName = partnerName ?: throw Util.missingProperty(
                "partnerName",
                "partnerName",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoCodeCheckDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partnerName")
        this.stringAdapter.toJson(writer, value.partnerName)
        writer.endObject()
    }

    /**
     * Capacity 39 equals the length of the appended text: 21 for the prefix, 17 for the type name
     * and one parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(PromoCodeCheckDto)") }
}
