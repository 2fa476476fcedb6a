/*
 * Reads and writes the one-key JSON wrapper {"value": {...}} around a CreateCheckDto, handing the
 * inner object to the adapter Moshi resolves for CreateCheckDto. fromJson skips unknown names,
 * keeps the last "value" if the key repeats, and throws when that value is null or absent. toJson
 * writes the same single key.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateCheckResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCheckResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<CreateCheckDto> = moshi.adapter(CreateCheckDto::class.java,
      emptySet(), "value")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): CreateCheckResponseDto {
    var value_: CreateCheckDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null inside the wrapper throws here, so the missing-property check below only
        // catches a key that never appeared.
        0 -> value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateCheckResponseDto(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateCheckResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CreateCheckResponseDto").append(')')
    }
}
