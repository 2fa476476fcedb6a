/*
 * Maps SigningPartDto to and from a JSON object of seven string keys. partId, partName, partType
 * and status are required, while signerId, signerName and signedAtUtc may be null or absent. Two
 * adapters from the same Moshi instance split that rule: the required fields throw on null, and
 * the nullable ones pass it through. fromJson accepts keys in any order in one pass and validates
 * the required ones at the end. toJson writes all seven keys in declaration order.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SigningPartDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SigningPartDto>() {
  /**
   * Indices 0 to 3 are the required keys and 4 to 6 the nullable ones; the when in fromJson relies
   * on this order.
   */
  private val options: Options = Options.of("partId", "partName", "partType", "status", "signerId",
      "signerName", "signedAtUtc")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "partId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "signerId")

  override fun fromJson(reader: JsonReader): SigningPartDto {
    var partId: String? = null
    var partName: String? = null
    var partType: String? = null
    var status: String? = null
    var signerId: String? = null
    var signerName: String? = null
    var signedAtUtc: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> partId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("partId", "partId", reader)

        1 -> partName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("partName", "partName", reader)

        2 -> partType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("partType", "partType", reader)

        3 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)

        // A JSON null and an absent key both leave the field null; a repeated key overwrites the
        // earlier value.
        4 -> signerId = nullableStringAdapter.fromJson(reader)
        5 -> signerName = nullableStringAdapter.fromJson(reader)
        6 -> signedAtUtc = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported one at a time, starting with partId, because each elvis
    // throws on the first gap it finds.
    return SigningPartDto(
      partId = partId ?: throw missingProperty("partId", "partId", reader),
      partName = partName ?: throw missingProperty("partName", "partName", reader),
      partType = partType ?: throw missingProperty("partType", "partType", reader),
      status = status ?: throw missingProperty("status", "status", reader),
      signerId = signerId,
      signerName = signerName,
      signedAtUtc = signedAtUtc,
    )
  }

  override fun toJson(writer: JsonWriter, value: SigningPartDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("partId")
    stringAdapter.toJson(writer, value.partId)
    writer.name("partName")
    stringAdapter.toJson(writer, value.partName)
    writer.name("partType")
    stringAdapter.toJson(writer, value.partType)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    // For a null optional field the writer gets a JSON null; unless serializeNulls is enabled,
    // Moshi then omits the key entirely.
    writer.name("signerId")
    nullableStringAdapter.toJson(writer, value.signerId)
    writer.name("signerName")
    nullableStringAdapter.toJson(writer, value.signerName)
    writer.name("signedAtUtc")
    nullableStringAdapter.toJson(writer, value.signedAtUtc)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of the result: 21 for the prefix, 14 for the type name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SigningPartDto").append(')')
  }
}
