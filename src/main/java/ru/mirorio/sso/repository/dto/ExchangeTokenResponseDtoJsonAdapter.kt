/*
 * Reads and writes ExchangeTokenResponseDto as an object whose only required key, "value", holds a
 * nested exchange-token object. The nested object is handled by the adapter Moshi resolves for
 * ExchangeTokenDto. Failures inside it, such as a missing exchangeToken, therefore come from that
 * call. Unknown outer keys are skipped.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ExchangeTokenResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExchangeTokenResponseDto>() {
  private val options: Options = Options.of("value")

  private val valueAdapter: JsonAdapter<ExchangeTokenDto> = moshi.adapter(ExchangeTokenDto::class.java,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader):
      ExchangeTokenResponseDto {
    var value: ExchangeTokenDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages here name the property "value__" while the JSON key is "value".
        0 -> value = valueAdapter.fromJson(reader)
            ?: throw unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExchangeTokenResponseDto(
        value = value ?: throw missingProperty("value__", "value", reader)
    )
  }

  /**
   * The parameter named value shadows the DTO's value property, which is why the code below reads
   * value.value.
   */
  public override fun toJson(writer: JsonWriter,
      value: ExchangeTokenResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * 46 is the exact length of "GeneratedJsonAdapter(ExchangeTokenResponseDto)".
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("ExchangeTokenResponseDto").append(')') }
}
