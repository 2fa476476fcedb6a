/*
 * Carries optional message text under content and an optional echo_id, both nullable strings.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateMessageDto(
    @Json(name = "content") val content: String?,
    @Json(name = "echo_id") val echoId: String?,
)
