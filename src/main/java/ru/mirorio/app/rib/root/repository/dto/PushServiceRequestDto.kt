/*
 * Device token is required; deviceOs and targetApp default to fixed strings when omitted.
 */
package ru.mirorio.app.rib.root.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PushServiceRequestDto(
  @Json(name = "deviceToken") val deviceToken: String,
  @Json(name = "deviceOs") val deviceOs: String = "Android",
  @Json(name = "targetApp") val targetApp: String = "SOL"
)
