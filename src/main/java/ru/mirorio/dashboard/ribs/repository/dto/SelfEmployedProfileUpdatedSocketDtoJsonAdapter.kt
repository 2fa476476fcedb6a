/*
 * Converts SelfEmployedProfileUpdatedSocketDto to and from a JSON object with the single key
 * ShouldReviewPermissions. fromJson walks the object's names against the options table, keeps the
 * last boolean seen, and builds the DTO only after the object closes. toJson writes the same key
 * back. The boolean adapter is fetched once from Moshi at construction and serves both directions.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

public class SelfEmployedProfileUpdatedSocketDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelfEmployedProfileUpdatedSocketDto>() {
  /**
   * Index 0 in this table is what selectName returns for ShouldReviewPermissions, and the match is
   * exact and case-sensitive.
   */
  private val options: Options = Options.of("ShouldReviewPermissions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "shouldReviewPermissions")

  public override fun fromJson(reader: JsonReader): SelfEmployedProfileUpdatedSocketDto {
    var shouldReviewPermissions: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here rather than treated as absent. A repeated key
        // simply overwrites the earlier value.
        0 -> shouldReviewPermissions = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shouldReviewPermissions",
            "ShouldReviewPermissions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only now, after endObject, so {} fails here with missingProperty
    // rather than inside the loop.
    return SelfEmployedProfileUpdatedSocketDto(
        shouldReviewPermissions = shouldReviewPermissions ?: throw Util.missingProperty("shouldReviewPermissions", "ShouldReviewPermissions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SelfEmployedProfileUpdatedSocketDto?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ShouldReviewPermissions")
    booleanAdapter.toJson(writer, value.shouldReviewPermissions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter").append('(').append("SelfEmployedProfileUpdatedSocketDto").append(')') }
}
