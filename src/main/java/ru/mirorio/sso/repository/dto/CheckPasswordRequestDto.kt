/*
 * Request body carrying one required password string under the key password.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckPasswordRequestDto(
    @Json(name = "password") val password: String
)
