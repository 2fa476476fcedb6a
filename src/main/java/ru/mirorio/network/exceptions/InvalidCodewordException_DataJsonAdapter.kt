/*
 * Converts InvalidCodewordException.Data to and from a JSON object whose one known key,
 * throttlingTimeoutMs, goes through a primitive long adapter. fromJson skips unknown keys and
 * throws when the value is null or absent; toJson rejects a null Data.
 */
package ru.mirorio.network.exceptions

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvalidCodewordException_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvalidCodewordException.Data>() {
  private val options: Options = Options.of("throttlingTimeoutMs")

  /**
   * Requested for the primitive long type and shared by reading and writing.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "throttlingTimeoutMs")

  public override fun fromJson(reader: JsonReader): InvalidCodewordException.Data {
    // Nullable so that a missing key can be told apart from a real 0.
    var throttlingTimeoutMs: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for throttlingTimeoutMs and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> throttlingTimeoutMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("throttlingTimeoutMs",
            "throttlingTimeoutMs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key repeats, the last value read wins.
    return InvalidCodewordException.Data(
        throttlingTimeoutMs = throttlingTimeoutMs ?: throw Util.missingProperty("throttlingTimeoutMs",
            "throttlingTimeoutMs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InvalidCodewordException.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("throttlingTimeoutMs")
    longAdapter.toJson(writer, value_.throttlingTimeoutMs)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("InvalidCodewordException.Data").append(')') }
}
