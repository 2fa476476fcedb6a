/*
 * Maps SelfEmployedFeaturesToggleDto to and from a JSON object of three nested toggle objects, all
 * through one shared adapter. None of the fields is required, so fromJson has no missing or null
 * checks. Any key that is absent or not recognized leaves its field null. toJson writes all three
 * names every time, leaving each value, null included, to the nested adapter.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SelfEmployedFeaturesToggleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelfEmployedFeaturesToggleDto>() {
  /**
   * Indexes 0, 1 and 2 correspond to the three when branches in fromJson, so this order and those
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "selfEmployedIndependentOnboard",
      "selfEmployedIndependentOnboardForNonResident",
      "selfEmployedProductShowcase"
  )

  /**
   * One adapter, typed as nullable, is reused for all three properties; the last argument is only
   * the name Moshi reports in errors.
   */
  private val featureToggleAdapter: JsonAdapter<SelfEmployedFeatureToggleDto?> =
      moshi.adapter(SelfEmployedFeatureToggleDto::class.java, emptySet(),
      "selfEmployedIndependentOnboard")

  /**
   * Capacity 51 is 21 for "GeneratedJsonAdapter(", plus 29 for the class name, plus 1 for ')'.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SelfEmployedFeaturesToggleDto").append(')') }

  override fun toJson(writer: JsonWriter, value: SelfEmployedFeaturesToggleDto?) {
    // Only the outer DTO must be non-null; its three nested fields may be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written even when their field is null, so the output always contains all three
    // keys in this order.
    writer.name("selfEmployedIndependentOnboard")
    featureToggleAdapter.toJson(writer, value.selfEmployedIndependentOnboard)
    writer.name("selfEmployedIndependentOnboardForNonResident")
    featureToggleAdapter.toJson(writer, value.selfEmployedIndependentOnboardForNonResident)
    writer.name("selfEmployedProductShowcase")
    featureToggleAdapter.toJson(writer, value.selfEmployedProductShowcase)
    writer.endObject()
  }

  /**
   * Each local starts as null and stays null unless its key appears, so omitting a toggle is valid
   * input.
   */
  override fun fromJson(reader: JsonReader): SelfEmployedFeaturesToggleDto {
    var selfEmployedIndependentOnboard: SelfEmployedFeatureToggleDto? = null
    var selfEmployedIndependentOnboardForNonResident: SelfEmployedFeatureToggleDto? = null
    var selfEmployedProductShowcase: SelfEmployedFeatureToggleDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Whatever the nested adapter returns, null included, is stored without a check; a repeated
      // key keeps the last value.
      when (reader.selectName(options)) {
        0 -> selfEmployedIndependentOnboard = featureToggleAdapter.fromJson(reader)

        1 -> selfEmployedIndependentOnboardForNonResident = featureToggleAdapter.fromJson(reader)

        2 -> selfEmployedProductShowcase = featureToggleAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown toggles are skipped whole, so new server-side flags do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} yields a DTO with all three toggles null, and
    // {"selfEmployedProductShowcase":{"enabled":true}} sets only the last one.
    return SelfEmployedFeaturesToggleDto(
        selfEmployedIndependentOnboard = selfEmployedIndependentOnboard,
        selfEmployedIndependentOnboardForNonResident = selfEmployedIndependentOnboardForNonResident,
        selfEmployedProductShowcase = selfEmployedProductShowcase
    )
  }
}
