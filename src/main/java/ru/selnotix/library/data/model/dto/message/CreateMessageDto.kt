package ru.selnotix.library.data.model.dto.message

import x8.Json
import x8.JsonClass

/**
 * Both content and echo_id are nullable, so either may be left unset.
 */
@JsonClass(generateAdapter = true)
class CreateMessageDto(
    @Json(name = "content") val content: String?,
    @Json(name = "echo_id") val echoId: String?,
)
