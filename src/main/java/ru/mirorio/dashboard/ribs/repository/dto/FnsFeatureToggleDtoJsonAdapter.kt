/*
 * Converts FnsFeatureToggleDto to and from {"enabled": true|false}, using Moshi's adapter for
 * Boolean::class.java, which in Kotlin is the primitive boolean class. Reading skips other keys,
 * lets the last "enabled" win, and throws when the key is missing or its value reads as null.
 * Writing emits only that key.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FnsFeatureToggleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FnsFeatureToggleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  override fun fromJson(reader: JsonReader): FnsFeatureToggleDto {
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because enabled starts as null rather than false, an object such as {} is rejected instead
    // of quietly turning the flag off.
    return FnsFeatureToggleDto(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FnsFeatureToggleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FnsFeatureToggleDto").append(')')
    }
}
