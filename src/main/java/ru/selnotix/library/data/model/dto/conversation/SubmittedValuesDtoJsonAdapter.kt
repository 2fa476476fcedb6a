/*
 * Converts SubmittedValuesDto to and from a JSON object, handing the csat_survey_response value to
 * the adapter Moshi supplies for CsatDto and ignoring every other key.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmittedValuesDtoJsonAdapter(moshi: Moshi): JsonAdapter<SubmittedValuesDto>() {
        val options: Options = Options.of("csat_survey_response")
        val csatSurveyAdapter: JsonAdapter<CsatDto?> = moshi.adapter(
            CsatDto::class.java,
            emptySet(), "csatSurvey")

        override fun fromJson(reader: JsonReader): SubmittedValuesDto {
            reader.beginObject()
            var csatSurvey: CsatDto? = null
            while (reader.hasNext()) {
                // Unlike the other adapters, this one has no required check: a missing key or an
                // object with no keys at all yields a SubmittedValuesDto whose csatSurvey is null.
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> csatSurvey = csatSurveyAdapter.fromJson(reader)
                }
            }
            reader.endObject()
            return SubmittedValuesDto(csatSurvey)
        }

        override fun toJson(
            writer: JsonWriter,
            value: SubmittedValuesDto?
        ) {
            // Writing null throws NullPointerException rather than emitting a JSON null.
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("csat_survey_response")
            csatSurveyAdapter.toJson(writer, value.csatSurvey)
            writer.endObject()
        }

        /**
         * 40 matches 21 prefix characters, 18 for SubmittedValuesDto and the closing parenthesis.
         */
        override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(")
            append("SubmittedValuesDto")
            append(')')
        }

}
