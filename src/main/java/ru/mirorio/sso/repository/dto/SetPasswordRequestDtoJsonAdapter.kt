/*
 * Converts SetPasswordRequestDto to and from JSON with the keys "Password", "resetPasswordToken"
 * and "currentPassword". Only the password is required: fromJson throws when it is null or absent.
 * The other two keys may be missing or null, and their fields then stay null. Two Moshi String
 * adapters are kept, a non-null one for the password and a nullable one that both optional fields
 * share.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SetPasswordRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetPasswordRequestDto>() {
    /**
     * Key matching is exact. A body with "password" in lower case goes to the skip branch and then
     * fails as a missing "Password".
     */
    private val options: Options = Options.of("Password", "resetPasswordToken", "currentPassword")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "password")

    private val resetPasswordTokenAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "resetPasswordToken")

    override fun toString(): String = "GeneratedJsonAdapter(SetPasswordRequestDto)"

    override fun fromJson(reader: JsonReader): SetPasswordRequestDto {
        var password: String? = null
        var resetPasswordToken: String? = null
        var currentPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> password = stringAdapter.fromJson(reader) ?: throw unexpectedNull("password",
                    "Password", reader)
                // No null check here, so an explicit null and an absent key both leave the field
                // null.
                1 -> resetPasswordToken = resetPasswordTokenAdapter.fromJson(reader)
                // currentPassword is read through the same nullable adapter as the reset token.
                2 -> currentPassword = resetPasswordTokenAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SetPasswordRequestDto(
            password = password ?: throw missingProperty("password", "Password", reader),
            resetPasswordToken = resetPasswordToken,
            currentPassword = currentPassword
        )
    }

    override fun toJson(writer: JsonWriter, value: SetPasswordRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Password")
        stringAdapter.toJson(writer, value.password)
        writer.name("resetPasswordToken")
        // A null optional value is handed to the writer as null rather than skipped here.
        resetPasswordTokenAdapter.toJson(writer, value.resetPasswordToken)
        writer.name("currentPassword")
        resetPasswordTokenAdapter.toJson(writer, value.currentPassword)
        writer.endObject()
    }
}
