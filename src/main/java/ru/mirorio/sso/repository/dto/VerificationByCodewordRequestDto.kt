/*
 * Carries one required codeword string, sent under the JSON key "codeword".
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerificationByCodewordRequestDto(
    @Json(name = "codeword") val codeword: String,
)
