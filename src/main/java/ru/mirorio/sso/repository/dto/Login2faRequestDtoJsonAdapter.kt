/*
 * Serializes Login2faRequestDto as a one-key JSON object and parses it back. The key is "Password"
 * with a capital P and is matched exactly, so input spelled "password" is skipped and ends in a
 * missing-property error. Reading fails at once on an explicit null, and fails after endObject if
 * the key is absent.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class Login2faRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Login2faRequestDto>() {
  private val options: Options = Options.of("Password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  public override fun fromJson(reader: JsonReader):
      Login2faRequestDto {
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> password = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("password", "Password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Login2faRequestDto(
        password = password ?: throw missingProperty("password", "Password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: Login2faRequestDto?) {
    // A null DTO throws NullPointerException; wrapping the adapter in nullSafe() makes it write
    // JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }

  /**
   * 40 is the exact length of "GeneratedJsonAdapter(Login2faRequestDto)".
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter").append('(').append("Login2faRequestDto").append(')') }
}
