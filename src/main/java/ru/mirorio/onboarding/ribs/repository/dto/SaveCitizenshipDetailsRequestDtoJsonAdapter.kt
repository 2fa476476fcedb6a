/*
 * Maps SaveCitizenshipDetailsRequestDto to and from a JSON object with two boolean fields through
 * Moshi, using one shared boolean adapter for both. toJson always writes both names in a fixed
 * order. fromJson accepts the names in any order, holding each in a nullable local, and builds the
 * DTO only after the closing brace. It throws if either field is absent or explicitly null.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SaveCitizenshipDetailsRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaveCitizenshipDetailsRequestDto>() {
  /**
   * Option indexes must match the when branches in fromJson: 0 is hasResidencePermit and 1 is
   * usePassportInsteadOfId, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "hasResidencePermit",
      "usePassportInsteadOfId"
  )

  /**
   * A single adapter serves both boolean fields; the last argument is only the property name Moshi
   * reports in errors.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasResidencePermit")

  /**
   * The capacity is exact: 21 characters for "GeneratedJsonAdapter(", plus 32 for the class name,
   * plus 1 for ')' gives 54.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SaveCitizenshipDetailsRequestDto").append(')') }

  override fun toJson(writer: JsonWriter, value: SaveCitizenshipDetailsRequestDto?) {
    // A null DTO is rejected rather than written as JSON null; callers that need nulls must wrap
    // the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasResidencePermit")
    booleanAdapter.toJson(writer, value.hasResidencePermit)
    writer.name("usePassportInsteadOfId")
    booleanAdapter.toJson(writer, value.usePassportInsteadOfId)
    writer.endObject()
  }

  /**
   * Both locals start as null, so after the loop null can only mean the key never appeared; a null
   * JSON value already threw inside the loop.
   */
  override fun fromJson(reader: JsonReader): SaveCitizenshipDetailsRequestDto {
    var hasResidencePermit: Boolean? = null
    var usePassportInsteadOfId: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index from options, or -1 for any other name; a repeated
      // key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> hasResidencePermit =
            booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasResidencePermit",
                "hasResidencePermit", reader)

        1 -> usePassportInsteadOfId =
            booleanAdapter.fromJson(reader) ?: throw unexpectedNull("usePassportInsteadOfId",
                "usePassportInsteadOfId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including nested arrays or objects, so the next
          // hasNext and selectName start at the following name.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which must happen before construction so the reader is
    // left after this object.
    reader.endObject()
    // Any field still null here was never sent. For example, {"hasResidencePermit":true} throws
    // missingProperty for usePassportInsteadOfId, naming both the Kotlin property and the JSON
    // key.
    return SaveCitizenshipDetailsRequestDto(
        hasResidencePermit = hasResidencePermit ?: throw missingProperty("hasResidencePermit",
            "hasResidencePermit", reader),
        usePassportInsteadOfId = usePassportInsteadOfId ?: throw
            missingProperty("usePassportInsteadOfId", "usePassportInsteadOfId", reader)
    )
  }
}
