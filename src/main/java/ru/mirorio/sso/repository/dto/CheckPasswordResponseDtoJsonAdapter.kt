/*
 * Reads and writes CheckPasswordResponseDto with Moshi. The JSON key "value" maps to the timeout
 * property, and isSuccess and error keep their own names. fromJson walks the object once, stores
 * each known field in a local and skips unknown keys. It builds the DTO only after endObject, so
 * required fields that never appeared are reported at the end. toJson always writes all three keys
 * in one fixed order.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CheckPasswordResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckPasswordResponseDto>() {
  /**
   * selectName returns the position in this list, so the when below depends on this order: 0 is
   * "value", 1 is "isSuccess" and 2 is "error".
   */
  private val options: Options = Options.of("value", "isSuccess", "error")

  private val timeoutAdapter: JsonAdapter<TimeoutMsDto> = moshi.adapter(TimeoutMsDto::class.java, emptySet(), "timeout")

  private val isSuccessAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "isSuccess")

  private val errorAdapter: JsonAdapter<CheckPasswordErrorDto?> = moshi.adapter(CheckPasswordErrorDto::class.java,
      emptySet(), "error")

  public override fun fromJson(reader: JsonReader):
      CheckPasswordResponseDto {
    var timeout: TimeoutMsDto? = null
    var isSuccess: Boolean? = null
    var error: CheckPasswordErrorDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeout = timeoutAdapter.fromJson(reader)
            ?: throw unexpectedNull("timeout", "value", reader)
        1 -> isSuccess = isSuccessAdapter.fromJson(reader)
            ?: throw unexpectedNull("isSuccess", "isSuccess", reader)
        // error has no null check, so both an explicit JSON null and an absent key leave it null.
        2 -> error = errorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if "value" or "isSuccess" never appeared. If a key repeats, the later value
    // overwrites the earlier one.
    return CheckPasswordResponseDto(
        timeout = timeout ?: throw missingProperty("timeout", "value", reader),
        isSuccess = isSuccess ?: throw missingProperty("isSuccess", "isSuccess", reader),
        error = error
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: CheckPasswordResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    timeoutAdapter.toJson(writer, value.timeout)
    writer.name("isSuccess")
    isSuccessAdapter.toJson(writer, value.isSuccess)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  /**
   * 46 is the exact length of "GeneratedJsonAdapter(CheckPasswordResponseDto)".
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("CheckPasswordResponseDto").append(')') }
}
