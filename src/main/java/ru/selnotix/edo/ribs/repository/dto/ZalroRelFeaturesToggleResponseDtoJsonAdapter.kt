/*
 * Unwraps and wraps the JSON envelope {"value": {...}} around ZalroRelFeaturesToggleDto,
 * delegating the inner object to the adapter Moshi supplies for that type. Other top-level keys
 * are skipped, and a missing or null value fails.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ZalroRelFeaturesToggleResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZalroRelFeaturesToggleResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val zalroRelFeaturesToggleDtoAdapter: JsonAdapter<ZalroRelFeaturesToggleDto>
      = moshi.adapter<ZalroRelFeaturesToggleDto>(ZalroRelFeaturesToggleDto::class.java,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader):
      ZalroRelFeaturesToggleResponseDto {
    var value_: ZalroRelFeaturesToggleDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null here fails immediately, and any failure inside the nested object propagates from
        // this call.
        0 -> value_ = zalroRelFeaturesToggleDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input of {}, or input with only unknown keys, fails here because value_ is still null.
    return ZalroRelFeaturesToggleResponseDto(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      `value`: ZalroRelFeaturesToggleResponseDto?) {
    // Writing a null response throws; wrap the adapter with nullSafe() to emit null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    zalroRelFeaturesToggleDtoAdapter.toJson(writer, `value`.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ZalroRelFeaturesToggleResponseDto").append(')') }
}
