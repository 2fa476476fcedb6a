/*
 * Request body holding one required email string under the key "email".
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetEmailRequestDto(
    @Json(name = "email") val email: String
)
