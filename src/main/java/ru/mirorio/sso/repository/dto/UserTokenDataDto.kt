/*
 * Carries a required deviceToken and two optional tokens that default to null when their JSON keys
 * are absent.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserTokenDataDto(
    @Json(name = "deviceToken") val deviceToken: String,
    @Json(name = "refreshToken") val refreshToken: String? = null,
    @Json(name = "logoutToken") val logoutToken: String? = null,
)
