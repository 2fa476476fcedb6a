/*
 * Maps SaveRegionRequestDto to and from a JSON object with one string field. The Kotlin property
 * oktmo travels under the key RegionOktmo. fromJson scans every key, keeps only RegionOktmo, and
 * throws unless a non-null string was found.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SaveRegionRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaveRegionRequestDto>() {
  /**
   * Matching is exact and case-sensitive, so a payload with "regionOktmo" is skipped as unknown
   * and then fails as a missing property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("RegionOktmo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oktmo")

  /**
   * Capacity 42 is 21 for "GeneratedJsonAdapter(", plus 20 for the class name, plus 1 for ')'.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SaveRegionRequestDto").append(')')
    }

  override fun toJson(writer: JsonWriter, value: SaveRegionRequestDto?) {
    // Writing a null DTO throws; nullSafe() is the way to allow JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("RegionOktmo")
    stringAdapter.toJson(writer, value.oktmo)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SaveRegionRequestDto {
    var oktmo: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> oktmo =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("oktmo", "RegionOktmo", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole unknown value is consumed, so nested objects do not leave the reader
          // mid-structure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means RegionOktmo was absent, because an explicit null already threw inside the
    // loop.
    return SaveRegionRequestDto(
        oktmo = oktmo ?: throw missingProperty("oktmo", "RegionOktmo", reader)
    )
  }
}
