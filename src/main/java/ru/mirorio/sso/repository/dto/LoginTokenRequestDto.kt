/*
 * Carries a phone number under the JSON key "phoneNumber".
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LoginTokenRequestDto (
    @Json(name = "phoneNumber")
    public val phoneNumber: String,
)
