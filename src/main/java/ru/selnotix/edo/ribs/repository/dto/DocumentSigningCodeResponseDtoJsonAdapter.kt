/*
 * Converts DocumentSigningCodeResponseDto to and from a JSON object whose only kept member is
 * "value". The inner object goes to the DocumentSigningCodeDto adapter that the Moshi instance
 * supplies at construction. Unknown members are skipped on read.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONFLICTING_JVM_DECLARATIONS", "ClassName", "REDUNDANT_PROJECTION")
class DocumentSigningCodeResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocumentSigningCodeResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<DocumentSigningCodeDto> =
      moshi.adapter<DocumentSigningCodeDto>(DocumentSigningCodeDto::class.java, setOf(), "value")

  override fun fromJson(reader: JsonReader): DocumentSigningCodeResponseDto {
    var _reader: JsonReader = reader
    var value__: DocumentSigningCodeDto? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null for "value" fails at once. Any exception thrown by the inner adapter passes
        // out of this method unchanged.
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
    return DocumentSigningCodeResponseDto(
        value = value__ ?: throw Util.missingProperty("value__", "value", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DocumentSigningCodeResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * The capacity 52 is the exact length of the result: 21 characters of prefix, 30 of class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DocumentSigningCodeResponseDto").append(')')
    }
}
