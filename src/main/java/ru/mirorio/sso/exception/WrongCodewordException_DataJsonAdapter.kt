/*
 * Moshi adapter for the wrong-codeword Data object. fromJson reads attemptsRemaining as a long and
 * skips unknown keys. It throws when that value is null or absent. toJson writes the value back as
 * the single key.
 */
package ru.mirorio.sso.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WrongCodewordException_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WrongCodewordException.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attemptsRemaining")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "attemptsRemaining")

  override fun fromJson(reader: JsonReader): WrongCodewordException.Data {
    // Boxed Long, so a missing key stays null and can be told apart from a count of 0.
    var attemptsRemaining: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attemptsRemaining = longAdapter.fromJson(reader)
          // A JSON null is an error, because the field is a non-null Long.
          if (attemptsRemaining == null) {
            throw Util.unexpectedNull("attemptsRemaining", "attemptsRemaining", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without the key throws a missing-property error, since there
    // is no default.
    return WrongCodewordException.Data(
        attemptsRemaining = attemptsRemaining ?: throw Util.missingProperty(
            "attemptsRemaining", "attemptsRemaining", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WrongCodewordException.Data?) {
    if (value === null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attemptsRemaining")
    longAdapter.toJson(writer, value.attemptsRemaining)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WrongCodewordException.Data").append(')') }
}
