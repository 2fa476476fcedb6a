/*
 * Request body holding a new password and an optional current one, under capitalized JSON keys.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangePasswordRequestDto(
    @Json(name = "CurrentPassword") val currentPassword: String?,
    @Json(name = "NewPassword") val newPassword: String
)
