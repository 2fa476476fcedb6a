/*
 * Maps FnsFeaturesToggleDto to and from a JSON object with two optional toggle keys, both handled
 * by one adapter that Moshi resolves for FnsFeatureToggleDto. Unlike the other wrappers here,
 * fromJson has no missing-property or null check. A missing or null key leaves that toggle null,
 * so {} yields an object with both fields null. toJson always writes both names in the same order
 * and passes each value, null or not, to that shared adapter.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FnsFeaturesToggleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FnsFeaturesToggleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selfEmployedReceipts",
      "selfEmployedFnsNotifications")

  /**
   * The "selfEmployedReceipts" name is passed only to this lookup; the same adapter also reads and
   * writes selfEmployedFnsNotifications.
   */
  private val featureToggleAdapter: JsonAdapter<FnsFeatureToggleDto> =
      moshi.adapter(FnsFeatureToggleDto::class.java, emptySet(), "selfEmployedReceipts")

  override fun fromJson(reader: JsonReader): FnsFeaturesToggleDto {
    var selfEmployedReceipts: FnsFeatureToggleDto? = null
    var selfEmployedFnsNotifications: FnsFeatureToggleDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selfEmployedReceipts = featureToggleAdapter.fromJson(reader)
        1 -> selfEmployedFnsNotifications = featureToggleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FnsFeaturesToggleDto(
        selfEmployedReceipts = selfEmployedReceipts,
        selfEmployedFnsNotifications = selfEmployedFnsNotifications
    )
  }

  override fun toJson(writer: JsonWriter, value_: FnsFeaturesToggleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selfEmployedReceipts")
    featureToggleAdapter.toJson(writer, value_.selfEmployedReceipts)
    writer.name("selfEmployedFnsNotifications")
    featureToggleAdapter.toJson(writer, value_.selfEmployedFnsNotifications)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FnsFeaturesToggleDto").append(')')
    }
}
