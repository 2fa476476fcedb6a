/*
 * Holds the string found under the JSON key "token".
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LoginTokenDto (
    @Json(name = "token")
    public val token: String,
)
