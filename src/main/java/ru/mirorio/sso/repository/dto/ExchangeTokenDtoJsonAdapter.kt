/*
 * Converts ExchangeTokenDto to and from a JSON object with one required string key,
 * "exchangeToken". Reading loops over all names, keeps the last exchangeToken value and skips the
 * rest. It fails after the object closes if the key never appeared. Writing rejects a null DTO and
 * emits only that one key.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ExchangeTokenDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExchangeTokenDto>() {
  private val options: Options = Options.of("exchangeToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "exchangeToken")

  public override fun fromJson(reader: JsonReader):
      ExchangeTokenDto {
    var exchangeToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while a missing key throws only after
        // endObject.
        0 -> exchangeToken = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("exchangeToken", "exchangeToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExchangeTokenDto(
        exchangeToken = exchangeToken ?: throw missingProperty("exchangeToken", "exchangeToken",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: ExchangeTokenDto?) {
    // Null input is rejected rather than written as JSON null; callers that need JSON null must
    // wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exchangeToken")
    stringAdapter.toJson(writer, value.exchangeToken)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the resulting string.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("ExchangeTokenDto").append(')') }
}
