/*
 * Converts PutCancelCheckRequestDto to and from a JSON object with two string keys. toJson emits
 * both keys in a fixed order through one shared String adapter. fromJson accepts them in any order
 * and skips unknown keys. It builds the DTO only after the object closes and both values were seen
 * as non-null strings.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PutCancelCheckRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PutCancelCheckRequestDto>() {
    /**
     * Index 0 is receiptId and index 1 is reasonCode, and the when branches in fromJson depend on
     * this order.
     */
    private val options: Options = Options.of("receiptId", "reasonCode")

    /**
     * Shared by both fields; the "receiptId" label covers reasonCode too.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "receiptId",
        )

    override fun fromJson(reader: JsonReader): PutCancelCheckRequestDto {
        reader.beginObject()

        var receiptId: String? = null
        var reasonCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    receiptId = stringAdapter.fromJson(reader)
                    if (receiptId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "receiptId",
                            "receiptId",
                            reader,
                        )
                    }
                }

                1 -> {
                    reasonCode = stringAdapter.fromJson(reader)
                    if (reasonCode == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "reasonCode",
                            "reasonCode",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"receiptId": "r1"} reads without error but throws here. If both keys are
        // absent, receiptId is reported because it is checked first.
        if (receiptId == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("receiptId", "receiptId", reader)
        }
        if (reasonCode == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("reasonCode", "reasonCode", reader)
        }
        return PutCancelCheckRequestDto(
            receiptId = receiptId,
            reasonCode = reasonCode,
        )
    }

    /**
     * Always writes receiptId, then reasonCode. The constructor's non-null String types mean
     * neither delegate call receives null from Kotlin callers.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PutCancelCheckRequestDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiptId")
        stringAdapter.toJson(writer, value_.receiptId)
        writer.name("reasonCode")
        stringAdapter.toJson(writer, value_.reasonCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PutCancelCheckRequestDto)"
}
