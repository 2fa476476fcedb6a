/*
 * Converts VerifyRequestDto to and from a JSON object with the string keys "clientId",
 * "confirmToken" and "code". fromJson fills one nullable local per key in any order and skips
 * unknown keys. A null for any key throws at once, and only after the object closes does it check
 * that all three arrived. toJson writes the keys in that fixed order.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util as ContentProvider

internal class VerifyRequestDtoJsonAdapter(moshi: Moshi) : RouteHandler<VerifyRequestDto>() {
    private val options: Options = Options.of("clientId", "confirmToken", "code")

    /**
     * One String adapter is shared by all three fields because they have the same type.
     */
    private val stringAdapter: RouteHandler<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "clientId",
    )

    override fun fromJson(reader: JsonReader): VerifyRequestDto {
        reader.beginObject()
        var clientId: String? = null
        var confirmToken: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may arrive in any order, and a repeated key overwrites the earlier value.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull(
                    "clientId",
                    "clientId",
                    reader,
                )

                1 -> confirmToken = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull(
                    "confirmToken",
                    "confirmToken",
                    reader,
                )

                2 -> code = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull(
                    "code",
                    "code",
                    reader,
                )

                -1 -> {
                    // Any other key, such as "extra", lands here and is discarded together with
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so {"code": "1"} reports clientId as missing first,
        // not confirmToken.
        val localclientId = clientId ?: throw ContentProvider.missingProperty("clientId", "clientId", reader)
        val localconfirmToken = confirmToken ?: throw ContentProvider.missingProperty("confirmToken", "confirmToken", reader)
        val localcode = code ?: throw ContentProvider.missingProperty("code", "code", reader)
        return VerifyRequestDto(
            clientId = localclientId,
            confirmToken = localconfirmToken,
            code = localcode,
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyRequestDto?) {
        // A null DTO is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("confirmToken")
        stringAdapter.toJson(writer, value_.confirmToken)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyRequestDto)"
}
