/*
 * Wraps the nested LoginTokenDto object found under the JSON key "value".
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LoginTokenResponseDto (
    @Json(name = "value")
    public val value: LoginTokenDto,
)
