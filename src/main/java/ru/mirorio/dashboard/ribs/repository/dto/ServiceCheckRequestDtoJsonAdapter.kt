/*
 * Reads and writes ServiceCheckRequestDto as a JSON object with keys name, amount and quantity.
 * fromJson collects each field into a nullable local while scanning the object in any key order
 * and skipping unknown keys. It constructs the DTO once all three are present. toJson always
 * writes them in the fixed order name, amount, quantity. The three per-type adapters come from the
 * Moshi instance passed in.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

public class ServiceCheckRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceCheckRequestDto>() {
  private val options: Options = Options.of("name", "amount", "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "amount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "quantity")

  public override fun fromJson(reader: JsonReader): ServiceCheckRequestDto {
    var name: String? = null
    var amount: Double? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The returned index follows the order in options: 0 for name, 1 for amount, 2 for quantity.
      // For example, {"quantity":2,"name":"a","amount":1.5} fills all three in that arrival order.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        // Moshi's Int adapter reads via nextInt, which fails on non-integral values such as 2.5,
        // so quantity must be a whole number.
        2 -> quantity = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("quantity", "quantity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so when several keys are missing the error names name before
    // amount before quantity.
    return ServiceCheckRequestDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ServiceCheckRequestDto?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter").append('(').append("ServiceCheckRequestDto").append(')') }
}
