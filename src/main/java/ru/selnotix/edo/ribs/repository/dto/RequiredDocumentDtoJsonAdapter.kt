/*
 * Converts RequiredDocumentDto to and from a JSON object with two required string keys. One shared
 * string adapter serves both fields. fromJson collects them in a single pass, ignores unknown keys
 * and rejects null or absent values. toJson writes them in fixed order and refuses a null object.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RequiredDocumentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RequiredDocumentDto>() {
  /**
   * selectName returns the index of the matched name in this list, so this order must match the
   * when branches below.
   */
  private val options: Options = Options.of("documentId", "documentName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "documentId")

  override fun fromJson(reader: JsonReader): RequiredDocumentDto {
    var documentId: String? = null
    var documentName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> documentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("documentId", "documentId", reader)

        1 -> documentName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("documentName", "documentName",
            reader)

        -1 -> {
          // Unknown keys are consumed with their whole value, so nested objects cannot
          // desynchronize the reader.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, after the whole object is read; a repeated key keeps its last
    // value.
    return RequiredDocumentDto(
      documentId = documentId ?: throw missingProperty("documentId", "documentId", reader),
      documentName = documentName ?: throw missingProperty("documentName", "documentName", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: RequiredDocumentDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documentId")
    stringAdapter.toJson(writer, value.documentId)
    writer.name("documentName")
    stringAdapter.toJson(writer, value.documentName)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("RequiredDocumentDto").append(')')
  }
}
