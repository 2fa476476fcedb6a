/*
 * Reads and writes DocumentSigningCodeDto as a flat JSON object with four required members. One
 * Long adapter serves all three numeric fields and a Boolean adapter serves the flag; both come
 * from the Moshi instance when this adapter is built. Reading stores each member in a nullable
 * local, in whatever order the members arrive, and builds the object after the closing brace.
 * Writing always emits the four members in declaration order.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONFLICTING_JVM_DECLARATIONS", "ClassName", "REDUNDANT_PROJECTION")
class DocumentSigningCodeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocumentSigningCodeDto>() {
  /**
   * Each name's position here is the number selectName returns, so it must stay in step with the
   * branches 0 to 3 in fromJson. Reordering this list without the branches would put values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("remainingAttempts",
      "timeoutMilliseconds", "timeoutExpirationUnixOffset", "isRequireConfirm")

  /**
   * Looked up once with Long's primitive class and reused for all three Long fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
      setOf(), "remainingAttempts")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, setOf(), "isRequireConfirm")

  override fun fromJson(reader: JsonReader): DocumentSigningCodeDto {
    var _reader: JsonReader = reader
    // Null here means "not seen yet". A JSON null for any member is rejected in the loop, so a
    // null left at the end can only mean the member was absent.
    var remainingAttempts: Long? = null
    var timeoutMilliseconds: Long? = null
    var timeoutExpirationUnixOffset: Long? = null
    var isRequireConfirm: Boolean? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> remainingAttempts = longAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("remainingAttempts", "remainingAttempts", _reader)
        1 -> timeoutMilliseconds = longAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("timeoutMilliseconds", "timeoutMilliseconds", _reader)
        2 -> timeoutExpirationUnixOffset = longAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("timeoutExpirationUnixOffset", "timeoutExpirationUnixOffset",
            _reader)
        3 -> isRequireConfirm = booleanAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("isRequireConfirm", "isRequireConfirm", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A missing member throws here. The checks run in parameter order, so an object lacking both
    // timeoutMilliseconds and isRequireConfirm reports timeoutMilliseconds.
    var result: DocumentSigningCodeDto = DocumentSigningCodeDto(
        remainingAttempts = remainingAttempts ?: throw Util.missingProperty("remainingAttempts",
            "remainingAttempts", _reader),
        timeoutMilliseconds = timeoutMilliseconds ?: throw
            Util.missingProperty("timeoutMilliseconds", "timeoutMilliseconds", _reader),
        timeoutExpirationUnixOffset = timeoutExpirationUnixOffset ?: throw
            Util.missingProperty("timeoutExpirationUnixOffset", "timeoutExpirationUnixOffset",
            _reader),
        isRequireConfirm = isRequireConfirm ?: throw Util.missingProperty("isRequireConfirm",
            "isRequireConfirm", _reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DocumentSigningCodeDto?) {
    // A null DTO cannot be written as JSON null by this adapter; callers that need that must wrap
    // it with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remainingAttempts")
    longAdapter.toJson(writer, value_.remainingAttempts)
    writer.name("timeoutMilliseconds")
    longAdapter.toJson(writer, value_.timeoutMilliseconds)
    writer.name("timeoutExpirationUnixOffset")
    longAdapter.toJson(writer, value_.timeoutExpirationUnixOffset)
    writer.name("isRequireConfirm")
    booleanAdapter.toJson(writer, value_.isRequireConfirm)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DocumentSigningCodeDto").append(')')
    }
}
