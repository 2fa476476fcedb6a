/*
 * Token set read from JSON, where access_token and refresh_token are required and logout_token may
 * be absent or null.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccessTokensResponseDto(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "logout_token") val logoutToken: String?
)
