/*
 * Envelope whose required "value" key carries the UserHashDto.
 */
package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserHashResponseDto(
    @Json(name = "value") val value: UserHashDto
)
