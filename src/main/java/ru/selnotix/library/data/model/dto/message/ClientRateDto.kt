package ru.selnotix.library.data.model.dto.message

import x8.Json
import x8.JsonClass

/**
 * Wraps the rating payload under a required top-level "message" key.
 */
@JsonClass(generateAdapter = true)
class ClientRateDto(
    @Json(name = "message") val message: ClientRateMessage
)
