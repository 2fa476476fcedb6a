/*
 * A Moshi adapter for ContentAttributes. It reads only "submitted_values" into a
 * SubmittedValuesDto and skips every other key. It writes that single name back out.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentAttributes>() {
  private val options: Options = Options.of("submitted_values")

  /**
   * The last argument is the Kotlin property name, which Moshi uses in its error messages. It is
   * not the JSON key.
   */
  private val submittedValuesAdapter: JsonAdapter<SubmittedValuesDto?> =
      moshi.adapter(SubmittedValuesDto::class.java, emptySet(), "submittedValues")

  override fun fromJson(reader: JsonReader): ContentAttributes {
    var submittedValues: SubmittedValuesDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> submittedValues = submittedValuesAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "submitted_values" is missing, the result holds null rather than failing.
    return ContentAttributes(submittedValues = submittedValues
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentAttributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("submitted_values")
    submittedValuesAdapter.toJson(writer, value.submittedValues)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ContentAttributes)"
}
