/*
 * Reads and writes ZalroRelFeatureToggleDto as a JSON object with a single required boolean,
 * "enabled". fromJson skips any other keys and fails if enabled is absent or null. toJson always
 * writes exactly that one key.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ZalroRelFeatureToggleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZalroRelFeatureToggleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  /**
   * The Boolean adapter's nullable result is checked below, so JSON null fails instead of
   * producing a DTO.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "enabled")

  public override fun fromJson(reader: JsonReader): ZalroRelFeatureToggleDto {
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys are tolerated because both the name and the value are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "enabled", such as {}, fails here rather than defaulting to false.
    return ZalroRelFeatureToggleDto(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ZalroRelFeatureToggleDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, `value`.enabled)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ZalroRelFeatureToggleDto").append(')') }
}
