/*
 * Request body of four strings; the advertisingId property travels under the JSON key deviceId,
 * and platform defaults to "android".
 */
package ru.mirorio.network.dorsalin.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DorsalinCookieRequestDto(
    @Json(name = "cookie") val cookie: String,
    @Json(name = "platform") val platform: String = "android",
    @Json(name = "appsflyerId") val appsflyerId: String,
    @Json(name = "deviceId") val advertisingId: String,
)
