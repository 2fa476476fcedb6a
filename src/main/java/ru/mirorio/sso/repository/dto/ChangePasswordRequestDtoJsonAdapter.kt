/*
 * Reads and writes ChangePasswordRequestDto as a JSON object with keys CurrentPassword and
 * NewPassword. Only NewPassword is required. Both fields use the String adapter from Moshi, one
 * declared nullable. Keys are matched exactly, so a lowercase spelling is treated as unknown and
 * skipped.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChangePasswordRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordRequestDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("CurrentPassword", "NewPassword")
    private val currentPasswordAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currentPassword")
    private val newPasswordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "newPassword")

    override fun fromJson(reader: JsonReader): ChangePasswordRequestDto {
        reader.beginObject()
        var currentPassword: String? = null
        var newPassword: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // CurrentPassword accepts a JSON null or may be missing entirely, and either way
                // the field stays null.
                0 -> currentPassword = currentPasswordAdapter.fromJson(reader)
                // An explicit null for NewPassword fails right away. An object without the key
                // passes the loop and fails at construction instead.
                1 -> newPassword = newPasswordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword", "NewPassword", reader)
            }
        }
        reader.endObject()
        return ChangePasswordRequestDto(
            currentPassword = currentPassword,
            newPassword = newPassword ?: throw Util.missingProperty("newPassword", "NewPassword", reader)
        )
    }

    /**
     * Both keys are always emitted in the same order, CurrentPassword first, even when the current
     * password is null.
     */
    override fun toJson(writer: JsonWriter, value: ChangePasswordRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CurrentPassword")
        currentPasswordAdapter.toJson(writer, value.currentPassword)
        writer.name("NewPassword")
        newPasswordAdapter.toJson(writer, value.newPassword)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordRequestDto)"
}
