/*
 * Reads and writes ZalroRelFeaturesToggleDto as a JSON object with two required nested objects,
 * customerPep and companyZalroRel. fromJson hands each nested object to one shared adapter. It
 * checks for null as each object arrives and checks for absence after the outer object closes.
 * toJson writes both keys in that order.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ZalroRelFeaturesToggleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZalroRelFeaturesToggleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customerPep", "companyZalroRel")

  /**
   * One adapter instance serves both properties, as they share a type.
   */
  private val zalroRelFeatureToggleDtoAdapter: JsonAdapter<ZalroRelFeatureToggleDto> =
      moshi.adapter<ZalroRelFeatureToggleDto>(ZalroRelFeatureToggleDto::class.java,
      emptySet(), "customerPep")

  public override fun fromJson(reader: JsonReader): ZalroRelFeaturesToggleDto {
    var customerPep: ZalroRelFeatureToggleDto? = null
    var companyZalroRel: ZalroRelFeatureToggleDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Any failure inside the nested object is thrown from this call, before later keys are
        // read.
        0 -> customerPep = zalroRelFeatureToggleDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customerPep", "customerPep", reader)
        1 -> companyZalroRel = zalroRelFeatureToggleDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companyZalroRel", "companyZalroRel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence checks run in argument order: {} reports customerPep, and input holding only
    // customerPep reports companyZalroRel.
    return ZalroRelFeaturesToggleDto(
        customerPep = customerPep ?: throw Util.missingProperty("customerPep", "customerPep", reader),
        companyZalroRel = companyZalroRel ?: throw Util.missingProperty("companyZalroRel",
            "companyZalroRel", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ZalroRelFeaturesToggleDto?) {
    // A null DTO is rejected; wrap the adapter with nullSafe() to write null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerPep")
    zalroRelFeatureToggleDtoAdapter.toJson(writer, `value`.customerPep)
    writer.name("companyZalroRel")
    zalroRelFeatureToggleDtoAdapter.toJson(writer, `value`.companyZalroRel)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ZalroRelFeaturesToggleDto").append(')') }
}
