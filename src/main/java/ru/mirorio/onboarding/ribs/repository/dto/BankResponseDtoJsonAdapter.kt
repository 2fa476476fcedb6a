/*
 * Maps JSON objects to BankResponseDto and back, using three delegate adapters chosen by the type
 * and nullability of each field. fromJson collects values by key index and fails only on required
 * fields. It passes optional fields through as null when they are absent or null. toJson writes
 * all seven keys in declaration order.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BankResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BankResponseDto>() {
    /**
     * Positions here are the branch numbers in fromJson; keep both in step.
     */
    private val options: Options = Options.of(
        "name",
        "bic",
        "inn",
        "kpp",
        "correspondentAccount",
        "treasuryAccounts",
        "city"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "name")

    /**
     * Same String type as stringAdapter but declared nullable; its result is stored without a null
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "inn")

    /**
     * Builds the List<String> type with Types.newParameterizedType so Moshi can find a collection
     * adapter for treasuryAccounts.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), 
            "treasuryAccounts")

    /**
     * Trace: {"name":"X","bic":"1","inn":null,"city":"Y"} succeeds with inn null, and kpp,
     * correspondentAccount and treasuryAccounts stay null because they are never seen. Dropping
     * "city" instead fails with a missing-property error after endObject.
     */
    override fun fromJson(reader: JsonReader): BankResponseDto {
        var name: String? = null
        var bic: String? = null
        var inn: String? = null
        var kpp: String? = null
        var correspondentAccount: String? = null
        var treasuryAccounts: List<String>? = null
        var city: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }
                1 -> {
                    bic = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bic", "bic", reader)
                }
                2 -> {
                    // An explicit JSON null is accepted and simply stored, unlike the required
                    // fields.
                    inn = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    kpp = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    correspondentAccount = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    // A JSON null or a missing key leaves treasuryAccounts null rather than an
                    // empty list.
                    treasuryAccounts = listOfStringAdapter.fromJson(reader)
                }
                6 -> {
                    city = stringAdapter.fromJson(reader) ?: throw unexpectedNull("city", "city", reader)
                }
                -1 -> {
                    // Unknown keys are consumed by name and value so parsing continues at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BankResponseDto(
            name = name ?: throw missingProperty("name", "name", reader),
            bic = bic ?: throw missingProperty("bic", "bic", reader),
            inn = inn,
            kpp = kpp,
            correspondentAccount = correspondentAccount,
            treasuryAccounts = treasuryAccounts,
            city = city ?: throw missingProperty("city", "city", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BankResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("bic")
        stringAdapter.toJson(writer, value_.bic)
        writer.name("inn")
        // Null optional values go through nullableStringAdapter, which writes JSON null; whether
        // the key appears then depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.inn)
        writer.name("kpp")
        nullableStringAdapter.toJson(writer, value_.kpp)
        writer.name("correspondentAccount")
        nullableStringAdapter.toJson(writer, value_.correspondentAccount)
        writer.name("treasuryAccounts")
        listOfStringAdapter.toJson(writer, value_.treasuryAccounts)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BankResponseDto)"
    }
}
