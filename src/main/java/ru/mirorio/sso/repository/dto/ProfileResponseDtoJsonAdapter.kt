/*
 * Converts the JSON object of a user profile to ProfileResponseDto and back through Moshi's reader
 * and writer. The options table maps each JSON key to an index. fromJson stores the values in
 * nullable locals while the keys arrive in any order, and builds the object only after the closing
 * brace, so all eleven fields must have appeared. Text fields share one String adapter and flags
 * share one Boolean adapter, both taken from the Moshi instance at construction.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ProfileResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileResponseDto>() {
    /**
     * The position of each key here is the index selectName returns, and the when branches in
     * fromJson depend on it. For example, "email" gives 3, so moving a key without renumbering
     * those branches would store values in the wrong fields.
     */
    private val options: Options = Options.of("id", "phone_number", "phone_number_verified",
        "email", "email_verified", "password_set", "codeword_set", "given_name", "family_name",
        "middle_name", "codeword_hint")

    /**
     * One String adapter serves all seven text fields, not only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "id")

    /**
     * Shared by the four flags phone_number_verified, email_verified, password_set and
     * codeword_set.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "phoneNumberVerified")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileResponseDto)"

    override fun fromJson(reader: JsonReader): ProfileResponseDto {
        // Null here means the key has not been seen yet; the check after endObject turns that into
        // a missing-property error.
        var id: String? = null
        var phoneNumber: String? = null
        var phoneNumberVerified: Boolean? = null
        var email: String? = null
        var emailVerified: Boolean? = null
        var hasPassword: Boolean? = null
        var hasCodeword: Boolean? = null
        var givenName: String? = null
        var familyName: String? = null
        var middleName: String? = null
        var codewordHint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options, so its name and its whole
                    // value, nested or not, are skipped and extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with a null value throws a JsonDataException naming both the
                // property and the JSON key; a repeated key simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phoneNumber", "phone_number", reader)
                2 -> phoneNumberVerified = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("phoneNumberVerified", "phone_number_verified", reader)
                3 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email", reader)
                4 -> emailVerified = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("emailVerified", "email_verified", reader)
                5 -> hasPassword = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPassword", "password_set", reader)
                6 -> hasCodeword = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasCodeword", "codeword_set", reader)
                7 -> givenName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("givenName", "given_name", reader)
                8 -> familyName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("familyName", "family_name", reader)
                9 -> middleName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("middleName", "middle_name", reader)
                10 -> codewordHint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("codewordHint", "codeword_hint", reader)
            }
        }
        reader.endObject()
        // Any field still null here was never sent, and the first such field in this order throws
        // missingProperty. For example, a body lacking only "codeword_hint" still fails.
        return ProfileResponseDto(
            id = id ?: throw missingProperty("id", "id", reader),
            phoneNumber = phoneNumber ?: throw missingProperty("phoneNumber", "phone_number", reader),
            phoneNumberVerified = phoneNumberVerified ?: throw missingProperty("phoneNumberVerified", "phone_number_verified", reader),
            email = email ?: throw missingProperty("email", "email", reader),
            emailVerified = emailVerified ?: throw missingProperty("emailVerified", "email_verified", reader),
            hasPassword = hasPassword ?: throw missingProperty("hasPassword", "password_set", reader),
            hasCodeword = hasCodeword ?: throw missingProperty("hasCodeword", "codeword_set", reader),
            givenName = givenName ?: throw missingProperty("givenName", "given_name", reader),
            familyName = familyName ?: throw missingProperty("familyName", "family_name", reader),
            middleName = middleName ?: throw missingProperty("middleName", "middle_name", reader),
            codewordHint = codewordHint ?: throw missingProperty("codewordHint", "codeword_hint", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileResponseDto?) {
        // Writing a null profile is refused; a caller that needs JSON null wraps this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same spelling as options, so the output parses back through
        // fromJson.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("phone_number_verified")
        booleanAdapter.toJson(writer, value.phoneNumberVerified)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("email_verified")
        booleanAdapter.toJson(writer, value.emailVerified)
        writer.name("password_set")
        booleanAdapter.toJson(writer, value.hasPassword)
        writer.name("codeword_set")
        booleanAdapter.toJson(writer, value.hasCodeword)
        writer.name("given_name")
        stringAdapter.toJson(writer, value.givenName)
        writer.name("family_name")
        stringAdapter.toJson(writer, value.familyName)
        writer.name("middle_name")
        stringAdapter.toJson(writer, value.middleName)
        writer.name("codeword_hint")
        stringAdapter.toJson(writer, value.codewordHint)
        writer.endObject()
    }
}
