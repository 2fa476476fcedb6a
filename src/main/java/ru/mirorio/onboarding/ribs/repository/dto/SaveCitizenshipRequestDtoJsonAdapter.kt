/*
 * Maps SaveCitizenshipRequestDto to and from a one-field JSON object. The Kotlin property
 * citizenshipCode travels under the key citizenship. fromJson skips unknown keys and throws when
 * the code is null or missing.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SaveCitizenshipRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaveCitizenshipRequestDto>() {
  /**
   * Index 0 is the only recognized name; everything else comes back as -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("citizenship")

  /**
   * The string adapter passes the value through as is, so an empty string is accepted and not
   * treated as missing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "citizenshipCode")

  /**
   * Capacity 47 is 21 for "GeneratedJsonAdapter(", plus 25 for the class name, plus 1 for ')'.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SaveCitizenshipRequestDto")
      append(')')
    }

  override fun toJson(writer: JsonWriter, value: SaveCitizenshipRequestDto?) {
    // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() to allow
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("citizenship")
    stringAdapter.toJson(writer, value.citizenshipCode)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SaveCitizenshipRequestDto {
    var citizenshipCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once. The error names the Kotlin property citizenshipCode and
        // the JSON key citizenship.
        0 -> citizenshipCode =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("citizenshipCode",
                "citizenship", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown values are skipped whole, nested content included, so the loop stays on name
          // boundaries.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, for example in {}, missingProperty is thrown after the object has
    // been fully read.
    return SaveCitizenshipRequestDto(
        citizenshipCode = citizenshipCode ?: throw missingProperty("citizenshipCode",
            "citizenship", reader)
    )
  }
}
