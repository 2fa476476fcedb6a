/*
 * Moshi adapter for the throttling Data object. fromJson reads codeThrottlingTimeoutMs as a long
 * and skips any other keys. It fails if that value is null or missing. toJson writes the value
 * back as the object's only key.
 */
package ru.mirorio.sso.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CodeVerifyThrottledException_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CodeVerifyThrottledException.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codeThrottlingTimeoutMs")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "codeThrottlingTimeoutMs")

  override fun fromJson(reader: JsonReader): CodeVerifyThrottledException.Data {
    // Boxed Long, so an absent key can be told apart from any real value, including 0.
    var codeThrottlingTimeoutMs: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          codeThrottlingTimeoutMs = longAdapter.fromJson(reader)
          // An explicit JSON null is rejected here; an absent key is rejected separately, after
          // the loop.
          if (codeThrottlingTimeoutMs == null) {
            throw Util.unexpectedNull("codeThrottlingTimeoutMs",
                "codeThrottlingTimeoutMs", reader)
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
    // A missing key throws instead of defaulting, because the field has no default value.
    return CodeVerifyThrottledException.Data(
        codeThrottlingTimeoutMs = codeThrottlingTimeoutMs ?: throw Util.missingProperty(
            "codeThrottlingTimeoutMs", "codeThrottlingTimeoutMs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CodeVerifyThrottledException.Data?) {
    if (value === null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codeThrottlingTimeoutMs")
    longAdapter.toJson(writer, value.codeThrottlingTimeoutMs)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CodeVerifyThrottledException.Data").append(')')
      }
}
