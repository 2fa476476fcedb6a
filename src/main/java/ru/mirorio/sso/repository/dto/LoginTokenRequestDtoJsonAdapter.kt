/*
 * Maps LoginTokenRequestDto to and from a one-key JSON object holding "phoneNumber". fromJson
 * walks the object's keys, fills the one it knows and skips the rest, then checks that the key was
 * present before building the DTO. toJson writes the key and then the string.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginTokenRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginTokenRequestDto>() {

    /**
     * With a single option, selectName yields 0 for "phoneNumber" and -1 for any other name.
     */
    private val options: Options = Options.of("phoneNumber")
    private val phoneNumberAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LoginTokenRequestDto {
        reader.beginObject()
        var phoneNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = phoneNumberAdapter.fromJson(reader)
                    // A present but null value, as in {"phoneNumber":null}, throws here,
                    // separately from the missing-key error below.
                    if (phoneNumber == null) throw Util.unexpectedNull(
                        "phoneNumber",
                        "phoneNumber",
                        reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (phoneNumber == null) {
            // Reached for input such as {"phone":"1"}, where the only key is skipped and the
            // variable stays null.
            throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        }
        return LoginTokenRequestDto(
            phoneNumber = phoneNumber,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LoginTokenRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        phoneNumberAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginTokenRequestDto)"
}
