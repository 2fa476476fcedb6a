/*
 * Converts PhoneLoginDto to and from a JSON object with two required keys: a string "confirmToken"
 * and a number "codeTtlMs". Key order in the input does not matter, since each key's position in
 * the options table picks its branch and unknown keys are skipped. Both values are checked only
 * after the object closes. Writing emits confirmToken first, then codeTtlMs.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneLoginDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneLoginDto>() {

    private val options: Options = Options.of("confirmToken", "codeTtlMs")
    private val confirmTokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "confirmToken")
    /**
     * Requests the adapter for the primitive long type, which reads JSON numbers, so a value with
     * a fractional part such as 1.5 is rejected.
     */
    private val codeTtlMsAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "codeTtlMs")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PhoneLoginDto {
        reader.beginObject()
        var confirmToken: String? = null
        var codeTtlMs: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    confirmToken = confirmTokenAdapter.fromJson(reader)
                    if (confirmToken == null) throw Util.unexpectedNull(
                        "confirmToken", "confirmToken", reader
                    )
                }

                // Index 1 matches "codeTtlMs" because it is second in the options list.
                1 -> {
                    codeTtlMs = codeTtlMsAdapter.fromJson(reader)
                    if (codeTtlMs == null) throw Util.unexpectedNull(
                        "codeTtlMs", "codeTtlMs", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // confirmToken is checked first, so an empty object {} reports confirmToken as missing
        // even though codeTtlMs is absent too.
        if (confirmToken == null) {
            throw Util.missingProperty("confirmToken", "confirmToken", reader)
        } else if (codeTtlMs == null) {
            throw Util.missingProperty("codeTtlMs", "codeTtlMs", reader)
        } else {
            return PhoneLoginDto(
                confirmToken = confirmToken,
                codeTtlMs = codeTtlMs,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PhoneLoginDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("confirmToken")
        confirmTokenAdapter.toJson(writer, value.confirmToken)
        writer.name("codeTtlMs")
        codeTtlMsAdapter.toJson(writer, value.codeTtlMs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PhoneLoginDto)"
}
