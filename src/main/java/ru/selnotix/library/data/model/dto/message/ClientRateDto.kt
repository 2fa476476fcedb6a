/*
 * Wraps a required ClientRateMessage under the JSON key message.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClientRateDto(
    @Json(name = "message") val message: ClientRateMessage
)
