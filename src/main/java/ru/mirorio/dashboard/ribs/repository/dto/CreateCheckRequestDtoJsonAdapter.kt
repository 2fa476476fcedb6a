/*
 * Maps CreateCheckRequestDto to and from a JSON object with five keys. One nullable String adapter
 * serves all four text fields, and a List adapter built from Types.newParameterizedType handles
 * the service items. fromJson fills local variables as keys arrive in any order and skips unknown
 * keys. At endObject it accepts missing or null text fields as null but requires serviceItems.
 * toJson always writes all five keys in a fixed order, including text fields that are null.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateCheckRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCheckRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("incomeType", "clientName",
      "clientInn", "paymentDate", "serviceItems")

  /**
   * Shared by incomeType, clientName, clientInn and paymentDate; the "incomeType" name is passed
   * only to this lookup, and the declared String? type is what lets null pass through.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "incomeType")

  private val serviceItemsAdapter: JsonAdapter<List<ServiceCheckRequestDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceCheckRequestDto::class.java),
      emptySet(), "serviceItems")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): CreateCheckRequestDto {
    var incomeType: String? = null
    var clientName: String? = null
    var clientInn: String? = null
    var paymentDate: String? = null
    var serviceItems: List<ServiceCheckRequestDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> incomeType = stringAdapter.fromJson(reader)
        1 -> clientName = stringAdapter.fromJson(reader)
        2 -> clientInn = stringAdapter.fromJson(reader)
        3 -> paymentDate = stringAdapter.fromJson(reader)
        // Unlike the text fields, a JSON null here throws: {"serviceItems": null} fails at once,
        // while {} fails at the missing-property check below.
        4 -> serviceItems = serviceItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceItems", "serviceItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateCheckRequestDto(
        incomeType = incomeType,
        clientName = clientName,
        clientInn = clientInn,
        paymentDate = paymentDate,
        serviceItems = serviceItems ?: throw Util.missingProperty("serviceItems", "serviceItems", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateCheckRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("incomeType")
    stringAdapter.toJson(writer, value_.incomeType)
    writer.name("clientName")
    stringAdapter.toJson(writer, value_.clientName)
    writer.name("clientInn")
    stringAdapter.toJson(writer, value_.clientInn)
    writer.name("paymentDate")
    stringAdapter.toJson(writer, value_.paymentDate)
    writer.name("serviceItems")
    serviceItemsAdapter.toJson(writer, value_.serviceItems)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreateCheckRequestDto").append(')')
    }
}
