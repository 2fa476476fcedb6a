/*
 * Wraps one non-null string carried under the JSON key "resetPasswordToken".
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Token(
    @Json(name = "resetPasswordToken") val value: String,
)
