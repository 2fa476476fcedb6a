/*
 * Converts FullCheckDto to and from a JSON object, with one key per property. fromJson collects
 * each recognised key into a nullable local and builds the DTO only after the object closes. Keys
 * may therefore come in any order, and absent required keys are detected only at the end. Each
 * property type has its own delegate adapter, fetched once from the Moshi passed in and reused on
 * every call. toJson writes all eighteen keys in the order the options list declares them.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

@StabilityInferred(parameters = 0)
internal class FullCheckDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FullCheckDto>() {
  /**
   * A name's position here is the index selectName returns, and the when branches in fromJson are
   * numbered to match. Inserting a name in the middle means renumbering every later branch;
   * otherwise a new name at position 3 would send clientName's value into the clientInn branch.
   */
  private val options: Options = Options.of("receiptId",
      "amount",
      "paymentDate",
      "clientInn",
      "clientName",
      "partnerName",
      "partnerInn",
      "link",
      "linkFNS",
      "serviceItems",
      "sourceType",
      "cancellationTime",
      "offlineReceiptActive",
      "offlineReceiptStatus",
      "offlineReceiptErrorStatus",
      "offlineReceiptErrorTitle",
      "offlineReceiptErrorMessage",
      "offlineReceiptDuplicateReceiptLink")

  /**
   * Used for the three non-null string properties; a JSON null comes back as null and the caller
   * turns it into an error.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "receiptId")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "amount")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
   * registered or this initializer throws.
   */
  private val dateAdapter: JsonAdapter<Date> =
      moshi.adapter(Date::class.java, emptySet(), "paymentDate")

  /**
   * Same lookup as stringAdapter; the two differ only in that fromJson keeps a null result from
   * this one.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "clientInn")

  /**
   * Requested as the parameterized type List<ServiceDto>, so each array element is decoded by the
   * ServiceDto adapter.
   */
  private val serviceItemsAdapter: JsonAdapter<List<ServiceDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceDto::class.java),
      emptySet(), "serviceItems")

  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "cancellationTime")

  /**
   * The boxed Boolean type is requested so that a JSON null can be read as null instead of being
   * refused as a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "offlineReceiptActive")

  override fun fromJson(reader: JsonReader): FullCheckDto {
    // All locals start null. After the loop, null on a required property can only mean its key was
    // absent, because a JSON null on a required property throws inside the loop.
    var receiptId: String? = null
    var amount: Double? = null
    var paymentDate: Date? = null
    var clientInn: String? = null
    var clientName: String? = null
    var partnerName: String? = null
    var partnerInn: String? = null
    var link: String? = null
    var linkFNS: String? = null
    var serviceItems: List<ServiceDto>? = null
    var sourceType: String? = null
    var cancellationTime: Date? = null
    var offlineReceiptActive: Boolean? = null
    var offlineReceiptStatus: String? = null
    var offlineReceiptErrorStatus: String? = null
    var offlineReceiptErrorTitle: String? = null
    var offlineReceiptErrorMessage: String? = null
    var offlineReceiptDuplicateReceiptLink: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // A present but null required value fails here, at its key, rather than later through
          // missingProperty.
          receiptId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "receiptId",
              "receiptId",
              reader
          )
        }

        1 -> {
          amount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount",
              reader)
        }

        2 -> {
          paymentDate = dateAdapter.fromJson(reader) ?: throw unexpectedNull("paymentDate",
              "paymentDate", reader)
        }

        3 -> {
          // Nullable keys do not record whether they appeared, so {"clientInn":null} and {} both
          // give clientInn = null.
          clientInn = nullableStringAdapter.fromJson(reader)
        }

        4 -> {
          clientName = nullableStringAdapter.fromJson(reader)
        }

        5 -> {
          partnerName = nullableStringAdapter.fromJson(reader)
        }

        6 -> {
          partnerInn = nullableStringAdapter.fromJson(reader)
        }

        7 -> {
          link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link", reader)
        }

        8 -> {
          linkFNS = nullableStringAdapter.fromJson(reader)
        }

        9 -> {
          // An empty array is accepted as an empty list; only null or absence fails.
          serviceItems = serviceItemsAdapter.fromJson(reader) ?: throw unexpectedNull("serviceItems",
              "serviceItems", reader)
        }

        10 -> {
          sourceType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sourceType",
              "sourceType", reader)
        }

        11 -> {
          cancellationTime = nullableDateAdapter.fromJson(reader)
        }

        12 -> {
          offlineReceiptActive = nullableBooleanAdapter.fromJson(reader)
        }

        13 -> {
          offlineReceiptStatus = nullableStringAdapter.fromJson(reader)
        }

        14 -> {
          offlineReceiptErrorStatus = nullableStringAdapter.fromJson(reader)
        }

        15 -> {
          offlineReceiptErrorTitle = nullableStringAdapter.fromJson(reader)
        }

        16 -> {
          offlineReceiptErrorMessage = nullableStringAdapter.fromJson(reader)
        }

        17 -> {
          offlineReceiptDuplicateReceiptLink = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // The unmatched name has not been consumed yet, so it must be skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The first missing required property in argument order throws. For example, JSON lacking both
    // amount and link reports amount.
    return FullCheckDto(
        receiptId = receiptId ?: throw missingProperty("receiptId", "receiptId", reader),
        amount = amount ?: throw missingProperty("amount", "amount", reader),
        paymentDate = paymentDate ?: throw missingProperty("paymentDate", "paymentDate", reader),
        clientInn = clientInn,
        clientName = clientName,
        partnerName = partnerName,
        partnerInn = partnerInn,
        link = link ?: throw missingProperty("link", "link", reader),
        linkFNS = linkFNS,
        serviceItems = serviceItems ?: throw missingProperty("serviceItems", "serviceItems",
            reader),
        sourceType = sourceType ?: throw missingProperty("sourceType", "sourceType", reader),
        cancellationTime = cancellationTime,
        offlineReceiptActive = offlineReceiptActive,
        offlineReceiptStatus = offlineReceiptStatus,
        offlineReceiptErrorStatus = offlineReceiptErrorStatus,
        offlineReceiptErrorTitle = offlineReceiptErrorTitle,
        offlineReceiptErrorMessage = offlineReceiptErrorMessage,
        offlineReceiptDuplicateReceiptLink = offlineReceiptDuplicateReceiptLink,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FullCheckDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Nullable keys are written too. Whether a null value actually emits its key depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("receiptId")
    stringAdapter.toJson(writer, value_.receiptId)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("paymentDate")
    dateAdapter.toJson(writer, value_.paymentDate)
    writer.name("clientInn")
    nullableStringAdapter.toJson(writer, value_.clientInn)
    writer.name("clientName")
    nullableStringAdapter.toJson(writer, value_.clientName)
    writer.name("partnerName")
    nullableStringAdapter.toJson(writer, value_.partnerName)
    writer.name("partnerInn")
    nullableStringAdapter.toJson(writer, value_.partnerInn)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("linkFNS")
    nullableStringAdapter.toJson(writer, value_.linkFNS)
    writer.name("serviceItems")
    serviceItemsAdapter.toJson(writer, value_.serviceItems)
    writer.name("sourceType")
    stringAdapter.toJson(writer, value_.sourceType)
    writer.name("cancellationTime")
    nullableDateAdapter.toJson(writer, value_.cancellationTime)
    writer.name("offlineReceiptActive")
    nullableBooleanAdapter.toJson(writer, value_.offlineReceiptActive)
    writer.name("offlineReceiptStatus")
    nullableStringAdapter.toJson(writer, value_.offlineReceiptStatus)
    writer.name("offlineReceiptErrorStatus")
    nullableStringAdapter.toJson(writer, value_.offlineReceiptErrorStatus)
    writer.name("offlineReceiptErrorTitle")
    nullableStringAdapter.toJson(writer, value_.offlineReceiptErrorTitle)
    writer.name("offlineReceiptErrorMessage")
    nullableStringAdapter.toJson(writer, value_.offlineReceiptErrorMessage)
    writer.name("offlineReceiptDuplicateReceiptLink")
    nullableStringAdapter.toJson(writer, value_.offlineReceiptDuplicateReceiptLink)
    writer.endObject()
  }

  /**
   * Capacity 34 is exact: 21 characters of prefix, 12 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FullCheckDto").append(')') 
  }
}
