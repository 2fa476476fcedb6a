/*
 * Reads and writes PepReleaseResponseDto as a JSON object whose single key, value, holds a
 * PepReleaseDto handled by an adapter taken from the given Moshi instance. fromJson walks the
 * object once, keeps the last value seen and skips unknown keys. Presence is checked only after
 * endObject.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PepReleaseResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PepReleaseResponseDto>() {
  private val options: Options = Options.of("value")

  private val valueAdapter: JsonAdapter<PepReleaseDto> = moshi.adapter<PepReleaseDto>(PepReleaseDto::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): PepReleaseResponseDto {
    var value: PepReleaseDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once with a JsonDataException, before the later
        // missing-property check.
        0 -> value = valueAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PepReleaseResponseDto(
      value = value ?: throw missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PepReleaseResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * The capacity 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("PepReleaseResponseDto").append(')')
  }
}
