/*
 * Request body with a required new password under the key "Password", plus an optional reset token
 * and current password.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetPasswordRequestDto(
    @Json(name = "Password") val password: String,
    @Json(name = "resetPasswordToken") val resetPasswordToken: String?,
    @Json(name = "currentPassword") val currentPassword: String?
)
