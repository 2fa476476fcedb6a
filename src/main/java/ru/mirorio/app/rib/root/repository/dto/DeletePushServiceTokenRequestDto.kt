/*
 * Carries a single device token, serialized under the JSON key deviceToken.
 */
package ru.mirorio.app.rib.root.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeletePushServiceTokenRequestDto(
  @Json(name = "deviceToken") val deviceToken: String
)
