/*
 * Error body with a required TimeoutMsDto under data and a required message.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckPasswordErrorDto(
    @Json(name = "data") val data: TimeoutMsDto,
    @Json(name = "message") val message: String
)
