/*
 * Converts CancelReasonsResponseDto to and from a JSON object whose single key "value" holds a
 * CancelReasonsDto, using Moshi. The nested object is handled by an adapter obtained from the
 * Moshi instance. Unknown keys are skipped. A null or absent "value" throws rather than producing
 * an object.
 */
package ru.mirorio.domain.cancel_reasons.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelReasonsResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CancelReasonsResponseDto>() {
  private val options: Options = Options.of("value")

  private val dtoAdapter: JsonAdapter<CancelReasonsDto> = moshi.adapter(CancelReasonsDto::class.java,
      emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(CancelReasonsResponseDto)"

  override fun fromJson(reader: JsonReader): CancelReasonsResponseDto {
    // Error messages below name the property "value__" and the JSON key "value".
    var value__: CancelReasonsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // value__: CancelReasonsDto
            value__ = dtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the closing brace. {} fails here because "value" was never read.
    return CancelReasonsResponseDto(
        value = value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CancelReasonsResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    dtoAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
