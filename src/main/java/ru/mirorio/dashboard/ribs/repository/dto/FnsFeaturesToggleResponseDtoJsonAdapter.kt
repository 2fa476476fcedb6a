/*
 * Reads and writes a JSON object whose only recognised key, "value", holds a FnsFeaturesToggleDto.
 * The nested object is handed to the adapter that the supplied Moshi returns for that type.
 * fromJson keeps the last "value" it sees and skips every other key. toJson writes the same
 * one-key object back.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
internal class FnsFeaturesToggleResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FnsFeaturesToggleResponseDto>() {
  /**
   * selectName returns 0 for "value" and -1 for any other name.
   */
  private val options: Options = Options.of("value")

  private val valueAdapter: JsonAdapter<FnsFeaturesToggleDto> =
      moshi.adapter(FnsFeaturesToggleDto::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): FnsFeaturesToggleResponseDto {
    var value_: FnsFeaturesToggleDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here at once, and a repeated "value" key overwrites the earlier
          // result.
          value_ = valueAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Reached only after the whole object is read, so an empty object {} throws here.
    return FnsFeaturesToggleResponseDto(
      value = value_ ?: throw missingProperty("value__", "value", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: FnsFeaturesToggleResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * Capacity 50 is the exact length: 21 characters of prefix, 28 of type name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FnsFeaturesToggleResponseDto").append(')') 
  }
}
