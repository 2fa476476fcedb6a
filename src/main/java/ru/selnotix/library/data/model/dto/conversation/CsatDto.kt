/*
 * Holds a required integer rating read from the JSON key rating.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CsatDto(
    @Json(name = "rating")
    val rating: Int
)
