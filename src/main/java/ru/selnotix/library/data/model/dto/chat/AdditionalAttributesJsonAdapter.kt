/*
 * A Moshi adapter for the field-less AdditionalAttributes. Reading consumes a whole JSON object
 * and discards every member. Writing always emits {}.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdditionalAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdditionalAttributes>() {
  /**
   * The options list is empty, so selectName returns -1 for every name and each member is skipped.
   */
  private val options: Options = Options.of()

  override fun fromJson(reader: JsonReader): AdditionalAttributes {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdditionalAttributes()
  }

  override fun toJson(writer: JsonWriter, value: AdditionalAttributes?) {
    // Null is rejected here, so callers that need to write nulls must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AdditionalAttributes)"
}
