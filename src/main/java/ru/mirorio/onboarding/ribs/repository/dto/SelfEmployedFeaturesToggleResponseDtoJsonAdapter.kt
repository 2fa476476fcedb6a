/*
 * Unwraps SelfEmployedFeaturesToggleResponseDto from a JSON object holding one required key,
 * value. The key's contents are passed to the adapter for SelfEmployedFeaturesToggleDto, whose
 * three inner toggles may each be null. The outer value itself must be present and non-null, or
 * fromJson throws.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SelfEmployedFeaturesToggleResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelfEmployedFeaturesToggleResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  /**
   * Nested parsing is delegated to the adapter that Moshi resolves for
   * SelfEmployedFeaturesToggleDto; its result is null-checked in fromJson.
   */
  private val featuresToggleAdapter: JsonAdapter<SelfEmployedFeaturesToggleDto> =
      moshi.adapter(SelfEmployedFeaturesToggleDto::class.java, emptySet(), "value")

  /**
   * Capacity 59 is 21 for "GeneratedJsonAdapter(", plus 37 for the class name, plus 1 for ')'.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("SelfEmployedFeaturesToggleResponseDto")
      append(')')
    }

  override fun toJson(writer: JsonWriter, value: SelfEmployedFeaturesToggleResponseDto?) {
    // A null envelope throws; wrap with nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    featuresToggleAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SelfEmployedFeaturesToggleResponseDto {
    var value: SelfEmployedFeaturesToggleDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"value":null} throws at this point. The error reports the property as value__ and the
        // JSON key as value.
        0 -> value = featuresToggleAdapter.fromJson(reader) ?: throw unexpectedNull("value__",
            "value", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping unknown values whole keeps extra envelope fields from breaking parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An envelope without a value key, such as {}, throws missingProperty here instead of
    // returning empty toggles.
    return SelfEmployedFeaturesToggleResponseDto(
        value = value ?: throw missingProperty("value__", "value", reader)
    )
  }
}
