/*
 * Converts JSON objects to and from BankAccountResponseDto, using one String adapter for all eight
 * fields. fromJson reads keys in any order into local nullable slots. It rejects an explicit null
 * as soon as it is read, but reports a missing key only after the object ends, and then builds the
 * DTO. toJson writes every field in a fixed order. The key order in options must match the
 * numbered branches of fromJson.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BankAccountResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BankAccountResponseDto>() {
    /**
     * Key table for selectName: a key's position here is the branch number it takes in fromJson,
     * so inserting or reordering keys needs matching branch changes.
     */
    private val options: Options = Options.of(
        "userName",
        "userInn",
        "accountNumber",
        "bankInn",
        "bankBic",
        "bankCorrespondentAccount",
        "bankName",
        "bankAddress"
    )

    /**
     * Moshi's String adapter, looked up once; the third argument names the field in lookup error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "userName")

    /**
     * Each slot starts null so that a missing key can be detected after the loop, and a key seen
     * twice keeps its last value. For example, {"userName":"A"} fills userName and then fails at
     * the build step with a missing-property error for userInn, the first absent field in argument
     * order.
     */
    override fun fromJson(reader: JsonReader): BankAccountResponseDto {
        var userName: String? = null
        var userInn: String? = null
        var accountNumber: String? = null
        var bankInn: String? = null
        var bankBic: String? = null
        var bankCorrespondentAccount: String? = null
        var bankName: String? = null
        var bankAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched key's index in options, or -1 for an unknown key
            // without consuming it.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any field throws JsonDataException here, before the
                    // remaining keys are read.
                    userName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userName", "userName", reader)
                }
                1 -> {
                    userInn = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userInn", "userInn", reader)
                }
                2 -> {
                    accountNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accountNumber", "accountNumber", reader)
                }
                3 -> {
                    bankInn = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bankInn", "bankInn", reader)
                }
                4 -> {
                    bankBic = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bankBic", "bankBic", reader)
                }
                5 -> {
                    bankCorrespondentAccount = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bankCorrespondentAccount", "bankCorrespondentAccount", reader)
                }
                6 -> {
                    bankName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bankName", "bankName", reader)
                }
                7 -> {
                    bankAddress = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bankAddress", "bankAddress", reader)
                }
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // discards its value, nested objects included, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BankAccountResponseDto(
            userName = userName ?: throw missingProperty("userName", "userName", reader),
            userInn = userInn ?: throw missingProperty("userInn", "userInn", reader),
            accountNumber = accountNumber ?: throw missingProperty("accountNumber", "accountNumber", reader),
            bankInn = bankInn ?: throw missingProperty("bankInn", "bankInn", reader),
            bankBic = bankBic ?: throw missingProperty("bankBic", "bankBic", reader),
            bankCorrespondentAccount = bankCorrespondentAccount ?: throw missingProperty("bankCorrespondentAccount", "bankCorrespondentAccount", reader),
            bankName = bankName ?: throw missingProperty("bankName", "bankName", reader),
            bankAddress = bankAddress ?: throw missingProperty("bankAddress", "bankAddress", reader)
        )
    }

    /**
     * Writes all eight keys in declaration order under the same names fromJson reads, so output
     * from this method parses back to the same values.
     */
    override fun toJson(writer: JsonWriter, value_: BankAccountResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("userInn")
        stringAdapter.toJson(writer, value_.userInn)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("bankInn")
        stringAdapter.toJson(writer, value_.bankInn)
        writer.name("bankBic")
        stringAdapter.toJson(writer, value_.bankBic)
        writer.name("bankCorrespondentAccount")
        stringAdapter.toJson(writer, value_.bankCorrespondentAccount)
        writer.name("bankName")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("bankAddress")
        stringAdapter.toJson(writer, value_.bankAddress)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BankAccountResponseDto)"
    }
}
