/*
 * Converts SubmittedValues to and from a JSON object that holds only csat_survey_response, whose
 * value is passed to the ClientRate adapter from Moshi. Reading ignores any other key and fails if
 * this key is missing or null.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class SubmittedValuesJsonAdapter(moshi: Moshi) : JsonAdapter<SubmittedValues>() {
    private val options: Options = Options.of("csat_survey_response")

    /**
     * fromJson on this adapter can still return null, which is why the read branch below checks
     * for it.
     */
    private val csatSurveyAdapter: JsonAdapter<ClientRate> =
        moshi.adapter(ClientRate::class.java, emptySet(), "csatSurvey")

    override fun fromJson(reader: JsonReader): SubmittedValues {
        var csatClientRate: ClientRate? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the nested adapter throws unexpectedNull with both csatSurvey
                    // and csat_survey_response, so the error names the property and the JSON key.
                    csatClientRate = csatSurveyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "csatSurvey", "csat_survey_response", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A payload without csat_survey_response leaves the local null, so reading fails here
        // through missingProperty.
        return SubmittedValues(
            csatSurvey =
                csatClientRate ?: throw Util.missingProperty("csatSurvey", "csat_survey_response", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value_: SubmittedValues?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("csat_survey_response")
        csatSurveyAdapter.toJson(writer, value_.csatSurvey)

        writer.endObject()

    }
    /**
     * 37 is the exact length of GeneratedJsonAdapter(SubmittedValues).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SubmittedValues").append(')')
    }

}
