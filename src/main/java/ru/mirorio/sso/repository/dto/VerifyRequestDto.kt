/*
 * Bundles clientId, confirmToken and code, all required non-null strings, each under a JSON key of
 * the same name.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyRequestDto(
    @Json(name = "clientId") val clientId: String,
    @Json(name = "confirmToken") val confirmToken: String,
    @Json(name = "code") val code: String,
)
