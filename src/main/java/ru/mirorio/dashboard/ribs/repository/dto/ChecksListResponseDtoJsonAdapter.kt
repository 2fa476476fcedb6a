/*
 * Reads and writes a JSON object that wraps a ChecksInfoListDto under the single key "value",
 * handing the inner object to the adapter Moshi resolves for ChecksInfoListDto. fromJson walks the
 * names in any order, skips unknown ones with skipName and skipValue, and keeps the last "value"
 * if the key repeats. A JSON null value throws at once and an absent key throws after endObject,
 * so no wrapper is ever built without a list; toJson writes the same one-key shape back.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChecksListResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChecksListResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<ChecksInfoListDto> =
      moshi.adapter(ChecksInfoListDto::class.java, emptySet(), "value")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ChecksListResponseDto {
    var value_: ChecksInfoListDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChecksListResponseDto(
        value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChecksListResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ChecksListResponseDto").append(')')
    }
}
