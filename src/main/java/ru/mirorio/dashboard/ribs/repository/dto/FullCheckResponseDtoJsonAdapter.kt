/*
 * Converts the one-key wrapper object {"value": ...} to and from FullCheckResponseDto. The nested
 * receipt is delegated to whatever adapter the given Moshi provides for FullCheckDto. fromJson
 * ignores unknown keys, and toJson writes only "value".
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
internal class FullCheckResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FullCheckResponseDto>() {
  /**
   * Index 0 from selectName means "value"; every other name gives -1.
   */
  private val options: Options = Options.of("value")

  private val valueAdapter: JsonAdapter<FullCheckDto> =
      moshi.adapter(FullCheckDto::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): FullCheckResponseDto {
    var value_: FullCheckDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is rejected immediately, and if the key repeats, the last one read wins.
          value_ = valueAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
        }

        -1 -> {
          // The name is still pending when -1 comes back, so it is skipped first and then its
          // value, keeping the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Throws when "value" never appeared, including for an empty object.
    return FullCheckResponseDto(
      value = value_ ?: throw missingProperty("value__", "value", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: FullCheckResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * 42 is the exact length: 21 for the prefix, 20 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FullCheckResponseDto").append(')') 
  }
}
