package ru.mirorio.sso.repository.dto

import x8.Json
import x8.JsonClass

/**
 * The password goes under the capitalised key "Password" and must be non-null.
 */
@JsonClass(generateAdapter = true)
class Login2faRequestDto(
    @Json(name = "Password") val password: String
)
