/*
 * Reads and writes UnreadNotificationsCountDto as a one-key JSON object {"count": n}. fromJson
 * scans the object, skips unknown keys, and throws if count is absent or null. toJson writes only
 * count.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

public class UnreadNotificationsCountDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnreadNotificationsCountDto>() {
  private val options: Options = Options.of("count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "count")

  public override fun fromJson(reader: JsonReader): UnreadNotificationsCountDto {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For input {"count":3,"extra":true}, index 0 sets count to 3 and the unknown extra key
        // falls to the -1 branch.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
            "count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader after this object for whatever
    // reads next.
    reader.endObject()
    return UnreadNotificationsCountDto(
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UnreadNotificationsCountDto?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter").append('(').append("UnreadNotificationsCountDto").append(')')
      }
}
