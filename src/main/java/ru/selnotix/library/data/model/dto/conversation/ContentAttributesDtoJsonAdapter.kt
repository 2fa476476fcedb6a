/*
 * Reads and writes ContentAttributesDto as a JSON object with the single key submitted_values,
 * passing its value to the adapter Moshi supplies for SubmittedValuesDto. Any other key is
 * skipped. An object without submitted_values still parses and gives a null field.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ContentAttributesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentAttributesDto>() {
  private val options: Options = Options.of("submitted_values")

  private val submittedValuesDtoAdapter: JsonAdapter<SubmittedValuesDto?> =
      moshi.adapter(SubmittedValuesDto::class.java, emptySet(), "submittedValues")

  override fun fromJson(reader: JsonReader): ContentAttributesDto {
    var submittedValues: SubmittedValuesDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here is passed through as null rather than rejected, because the property is
        // nullable.
        0 -> submittedValues = submittedValuesDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentAttributesDto(
        submittedValues = submittedValues
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentAttributesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The submitted_values name is always written, even when the field is null. The writer's
    // serializeNulls setting decides whether it stays in the output.
    writer.beginObject()
    writer.name("submitted_values")
    submittedValuesDtoAdapter.toJson(writer, value_.submittedValues)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ContentAttributesDto)"
}
