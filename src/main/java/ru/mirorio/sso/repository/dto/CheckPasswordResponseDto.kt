/*
 * Check result holding a TimeoutMsDto read from the key value, a success flag, and an optional
 * error body.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckPasswordResponseDto(
    @Json(name = "value") val timeout: TimeoutMsDto,
    @Json(name = "isSuccess") val isSuccess: Boolean,
    @Json(name = "error") val error: CheckPasswordErrorDto?
)
