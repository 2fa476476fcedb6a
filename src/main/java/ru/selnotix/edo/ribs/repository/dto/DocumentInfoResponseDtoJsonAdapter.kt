/*
 * Converts between DocumentInfoResponseDto and a JSON object that has one required "value" member.
 * The inner object goes to a DocumentInfoDto adapter, which the Moshi instance supplies once at
 * construction. Reading walks the object's names, keeps "value" and skips every other name;
 * writing emits only that one member.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONFLICTING_JVM_DECLARATIONS", "ClassName", "REDUNDANT_PROJECTION")
class DocumentInfoResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocumentInfoResponseDto>() {
  /**
   * selectName returns 0 for "value" and -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<DocumentInfoDto> =
      moshi.adapter<DocumentInfoDto>(DocumentInfoDto::class.java, setOf(), "value")

  override fun fromJson(reader: JsonReader): DocumentInfoResponseDto {
    var _reader: JsonReader = reader
    var value__: DocumentInfoDto? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> value__ = valueAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("value__",
            "value", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // This check runs only after the closing brace is consumed, so a missing "value" is reported
    // once the whole object is read. If "value" appears twice, the last one is kept.
    return DocumentInfoResponseDto(
        value = value__ ?: throw Util.missingProperty("value__", "value", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DocumentInfoResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DocumentInfoResponseDto").append(')')
    }
}
