/*
 * Nullable user fields mapped to JSON keys by Moshi; only smsCode and userId have defaults, both
 * null.
 */
package ru.mirorio.registration.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserInfoDto(
    @Json(name = "phone")
    val phone: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "sms_code")
    val smsCode: String? = null,

    @Json(name = "userId")
    val userId: String? = null,
)
