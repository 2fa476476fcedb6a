/*
 * Converts PepReleaseDto to and from a JSON object with one required Boolean member, "isIssued".
 * It uses Moshi's Boolean adapter, obtained once at construction. Reading skips unknown members;
 * writing emits only "isIssued".
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONFLICTING_JVM_DECLARATIONS", "ClassName", "REDUNDANT_PROJECTION")
class PepReleaseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PepReleaseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isIssued")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, setOf(), "isIssued")

  override fun fromJson(reader: JsonReader): PepReleaseDto {
    var _reader: JsonReader = reader
    var isIssued: Boolean? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null for isIssued is rejected instead of becoming false.
        0 -> isIssued = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("isIssued",
            "isIssued", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // An object without "isIssued", such as {}, fails here with a missing-property error instead
    // of yielding false.
    return PepReleaseDto(
        isIssued = isIssued ?: throw Util.missingProperty("isIssued", "isIssued", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PepReleaseDto?) {
    // Writing a null DTO throws; wrap this adapter with nullSafe() to emit JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isIssued")
    booleanAdapter.toJson(writer, value_.isIssued)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PepReleaseDto").append(')')
    }
}
