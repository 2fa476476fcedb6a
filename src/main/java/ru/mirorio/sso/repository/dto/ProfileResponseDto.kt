/*
 * Describes a user profile JSON object, naming each key with @Json because the keys use
 * snake_case, such as "given_name" for givenName.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Two keys differ from their property names by more than case: "password_set" fills hasPassword
 * and "codeword_set" fills hasCodeword.
 */
@JsonClass(generateAdapter = true)
public class ProfileResponseDto (
    @Json(name = "id")
    public val id: String,
    @Json(name = "phone_number")
    public val phoneNumber: String,
    @Json(name = "phone_number_verified")
    public val phoneNumberVerified: Boolean,
    @Json(name = "email")
    public val email: String,
    @Json(name = "email_verified")
    public val emailVerified: Boolean,
    @Json(name = "password_set")
    public val hasPassword: Boolean,
    @Json(name = "codeword_set")
    public val hasCodeword: Boolean,
    @Json(name = "given_name")
    public val givenName: String,
    @Json(name = "family_name")
    public val familyName: String,
    @Json(name = "middle_name")
    public val middleName: String,
    @Json(name = "codeword_hint")
    public val codewordHint: String,
)
