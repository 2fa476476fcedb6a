/*
 * Converts LoginRequestDto to and from a flat JSON object of three required strings. The Kotlin
 * property deviceId is bound to the JSON key "clientId" in both directions, and error messages
 * name both spellings. One shared string adapter serves all three fields. Parsing accepts the keys
 * in any order, skips unknown ones and checks for missing ones only after the closing brace.
 * Writing emits phoneNumber, clientId and hash in that order.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LoginRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginRequestDto>() {
  /**
   * Index 1 is "clientId", which the when below stores into deviceId.
   */
  private val options: Options =
      Options.of("phoneNumber", "clientId", "hash")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  public override fun fromJson(reader: JsonReader):
      LoginRequestDto {
    var phoneNumber: String? = null
    var deviceId: String? = null
    var hash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneNumber = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("phoneNumber", "phoneNumber", reader)
        1 -> deviceId = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("deviceId", "clientId", reader)
        // An empty string passes; only null fails.
        2 -> hash = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("hash", "hash", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginRequestDto(
        phoneNumber = phoneNumber ?: throw missingProperty("phoneNumber", "phoneNumber", reader),
        deviceId = deviceId ?: throw missingProperty("deviceId", "clientId", reader),
        hash = hash ?: throw missingProperty("hash", "hash", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: LoginRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("hash")
    stringAdapter.toJson(writer, value.hash)
    writer.endObject()
  }

  /**
   * 37 is the exact length of "GeneratedJsonAdapter(LoginRequestDto)".
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter").append('(').append("LoginRequestDto").append(')') }
}
