/*
 * Pairs a required integer rating with a required feedback text stored under feedback_message.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClientRate(
    @Json(name = "rating") val rating: Int,
    @Json(name = "feedback_message") val feedBackMessage: String
)
