/*
 * Converts DocumentsDto to and from a JSON object with two required members: a string
 * "continuationToken" and an array "items". The list adapter is built from a parameterized
 * List<DocumentDto> type, so Moshi can find the element adapter. Both adapters are obtained once
 * at construction.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("CONFLICTING_JVM_DECLARATIONS", "ClassName", "REDUNDANT_PROJECTION")
class DocumentsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocumentsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("continuationToken", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      setOf(), "continuationToken")

  /**
   * Types.newParameterizedType keeps the element type, which the raw List class alone would lose.
   */
  private val listAdapter: JsonAdapter<List<DocumentDto>> =
      moshi.adapter<List<DocumentDto>>(Types.newParameterizedType(List::class.java,
      DocumentDto::class.java), setOf(), "items")

  override fun fromJson(reader: JsonReader): DocumentsDto {
    var _reader: JsonReader = reader
    var continuationToken: String? = null
    var items: List<DocumentDto>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> continuationToken = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("continuationToken", "continuationToken", _reader)
        // An empty array is accepted and gives an empty list; only a JSON null or an absent member
        // is rejected.
        1 -> items = listAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("items", "items",
            _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    var result: DocumentsDto = DocumentsDto(
        continuationToken = continuationToken ?: throw Util.missingProperty("continuationToken",
            "continuationToken", _reader),
        items = items ?: throw Util.missingProperty("items", "items", _reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DocumentsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Members are written in a fixed order, token first, whatever order they were read in.
    writer.beginObject()
    writer.name("continuationToken")
    stringAdapter.toJson(writer, value_.continuationToken)
    writer.name("items")
    listAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the result: 21 prefix characters, 12 of class name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DocumentsDto").append(')')
    }
}
