/*
 * Maps Token to a JSON object holding one string under "resetPasswordToken", and back. fromJson
 * scans the keys, skips unknown ones, keeps the last value when the key repeats, and throws if the
 * key holds null or never appears. toJson writes that single key.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util as ContentProvider

internal class TokenJsonAdapter(moshi: Moshi) : RouteHandler<Token>() {
    private val options: Options = Options.of("resetPasswordToken")

    private val stringAdapter: RouteHandler<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "value",
    )

    override fun fromJson(reader: JsonReader): Token {
        reader.beginObject()
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once instead of reaching the missing-key check, so
                // {"resetPasswordToken": null} is reported as an unexpected null rather than as a
                // missing property.
                0 -> value = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull(
                    "value__",
                    "resetPasswordToken",
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check can only run once every key has been read, because the key may come last. The
        // error names the JSON key.
        val localvalue = value ?: throw ContentProvider.missingProperty("value__", "resetPasswordToken", reader)
        return Token(
            value = localvalue,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Token?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("resetPasswordToken")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Token)"
}
