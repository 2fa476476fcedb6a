/*
 * Maps SelfEmployedFeatureToggleDto to and from a JSON object with one required boolean, enabled.
 * toJson always writes the field. fromJson ignores other keys and throws if enabled is null or
 * absent, so an empty object does not default to false.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SelfEmployedFeatureToggleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelfEmployedFeatureToggleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  /**
   * The primitive boolean type is requested, and the result is still checked for null in fromJson
   * before use.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * Capacity 50 is 21 for "GeneratedJsonAdapter(", plus 28 for the class name, plus 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SelfEmployedFeatureToggleDto").append(')') }

  override fun toJson(writer: JsonWriter, value: SelfEmployedFeatureToggleDto?) {
    // Null input throws rather than producing JSON null; callers must wrap with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SelfEmployedFeatureToggleDto {
    var enabled: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"enabled":null} throws unexpectedNull at this point rather than leaving the field
        // unset.
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("enabled", "enabled",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the full value keeps later keys readable even when an unknown key holds a
          // nested object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {} or an object without enabled throws missingProperty here, after the closing brace has
    // been consumed.
    return SelfEmployedFeatureToggleDto(
        enabled = enabled ?: throw missingProperty("enabled", "enabled", reader)
    )
  }
}
