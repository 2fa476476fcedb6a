/*
 * Reads and writes CheckPasswordRequestDto as a JSON object with a single required key, password.
 * Reading walks every key, skips unknown ones and keeps the last password seen. Writing always
 * emits exactly one key, through the Moshi-supplied String adapter.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckPasswordRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckPasswordRequestDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("password")
    private val passwordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "password")

    override fun fromJson(reader: JsonReader): CheckPasswordRequestDto {
        reader.beginObject()
        var password: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for password fails here with unexpectedNull rather than later at
                // construction.
                0 -> password = (passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader))
            }
        }
        reader.endObject()
        // An object without password, such as {"pwd":"x"}, reaches this point with password still
        // null and raises missingProperty.
        return CheckPasswordRequestDto(
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckPasswordRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        passwordAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckPasswordRequestDto)"
}
