/*
 * Converts DocumentsResponseDto to and from a JSON object with one required "value" member. The
 * inner object goes to the DocumentsDto adapter that the Moshi instance supplies once at
 * construction.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONFLICTING_JVM_DECLARATIONS", "ClassName", "REDUNDANT_PROJECTION")
class DocumentsResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocumentsResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<DocumentsDto> =
      moshi.adapter<DocumentsDto>(DocumentsDto::class.java, setOf(), "value")

  override fun fromJson(reader: JsonReader): DocumentsResponseDto {
    var _reader: JsonReader = reader
    var value__: DocumentsDto? = null
    _reader.beginObject()
    // Any member other than "value" is skipped whole, nested content included, so extra fields do
    // not break reading.
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> value__ = valueAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("value__", "value",
            _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // If "value" appeared more than once, the last one wins, because each match simply overwrites
    // value__.
    return DocumentsResponseDto(
        value = value__ ?: throw Util.missingProperty("value__", "value", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DocumentsResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * 42 is 21 + 20 + 1 characters, the exact length of the result.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DocumentsResponseDto").append(')')
    }
}
