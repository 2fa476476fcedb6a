package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * deviceId is sent under the JSON key "clientId". phoneNumber and hash keep their own names, and
 * all three are required.
 */
@JsonClass(generateAdapter = true)
class LoginRequestDto(
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "clientId") val deviceId: String,
    @Json(name = "hash") val hash: String
)
