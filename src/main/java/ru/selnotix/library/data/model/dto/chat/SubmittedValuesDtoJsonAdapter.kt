/*
 * Converts SubmittedValuesDto to and from a JSON object with a single known key. fromJson keeps
 * the last csat_survey_response value seen and passes its decoding to the CsatDto adapter from
 * Moshi. It skips every other key. toJson always writes that one key.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.selnotix.library.data.model.dto.conversation.CsatDto

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "LocalVariableName", "NAME_SHADOWING", "SpellCheckingInspection")
internal class SubmittedValuesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmittedValuesDto>() {
  private val options: Options = Options.of("csat_survey_response")

  private val csatSurveyAdapter: JsonAdapter<CsatDto?> = moshi.adapter(CsatDto::class.java,
      emptySet(), "csatSurvey")

  /**
   * Capacity 40 equals the length of the returned label.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SubmittedValuesDto").append(')')
  }

  /**
   * No field is required, so an empty object {} gives a SubmittedValuesDto whose csatSurvey is
   * null.
   */
  public override fun fromJson(reader: JsonReader): SubmittedValuesDto {
    var csatSurvey: CsatDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          csatSurvey = csatSurveyAdapter.fromJson(reader)
        }

        -1 -> {
          /*
           * Unknown name, skip it.
           */
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubmittedValuesDto(
      csatSurvey = csatSurvey
    )
  }

  /**
   * A null value throws; callers that need to write null wrap this adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: SubmittedValuesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("csat_survey_response")
    csatSurveyAdapter.toJson(writer, value_.csatSurvey)
    writer.endObject()
  }
}
