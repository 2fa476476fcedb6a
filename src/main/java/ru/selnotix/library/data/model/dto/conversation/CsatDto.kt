package ru.selnotix.library.data.model.dto.conversation

import x8.Json
import x8.JsonClass

/**
 * Holds a single required integer rating; a payload without it fails to parse.
 */
@JsonClass(generateAdapter = true)
class CsatDto(
    @Json(name = "rating")
    val rating: Int
)
