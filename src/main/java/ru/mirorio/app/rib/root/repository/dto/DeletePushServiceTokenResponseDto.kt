/*
 * Holds one boolean, read from and written to the JSON key isSuccess.
 */
package ru.mirorio.app.rib.root.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeletePushServiceTokenResponseDto(
  @Json(name = "isSuccess") val isSuccess: Boolean
)
