/*
 * Holds four optional strings keyed platform, version, device and appName; each stays null when
 * its key is absent.
 */
package ru.selnotix.library.data.model.dto.contact

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContactAttributesDto(
    @Json(name = "platform") val platform: String?,
    @Json(name = "version") val version: String?,
    @Json(name = "device") val device: String?,
    @Json(name = "appName") val appName: String?,
)
