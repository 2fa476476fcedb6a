/*
 * Request body with a codeword and its hint, both required non-null strings.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetCodewordRequestDto(
    @Json(name = "codeword") val codeword: String,
    @Json(name = "hint") val hint: String
)
