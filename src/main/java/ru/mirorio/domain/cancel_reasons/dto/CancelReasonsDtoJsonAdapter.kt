/*
 * Converts CancelReasonsDto to and from a JSON object with one key, "reasons", using Moshi. The
 * list is read and written through a List<CancelReasonItemDto> adapter built from the Moshi
 * instance, which handles each element in turn. Keys other than "reasons" are skipped. The object
 * is built only after its closing brace is read.
 */
package ru.mirorio.domain.cancel_reasons.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CancelReasonsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CancelReasonsDto>() {
  private val options: Options = Options.of("reasons")

  /**
   * A parameterized type is needed because List::class.java alone loses the element type the list
   * adapter needs.
   */
  private val listAdapter: JsonAdapter<List<CancelReasonItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CancelReasonItemDto::class.java),
      emptySet(), "reasons")

  override fun toString(): String = "GeneratedJsonAdapter(CancelReasonsDto)"

  override fun fromJson(reader: JsonReader): CancelReasonsDto {
    var reasons: List<CancelReasonItemDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null here throws at once. An empty array is accepted and gives an empty list.
            reasons = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasons", "reasons",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "reasons" never appeared, construction fails with a missing-property error.
    return CancelReasonsDto(
        reasons = reasons ?: throw Util.missingProperty("reasons", "reasons", reader)
    )
  }

  /**
   * Writes exactly one key. A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CancelReasonsDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reasons")
    listAdapter.toJson(writer, value.reasons)
    writer.endObject()
  }
}
