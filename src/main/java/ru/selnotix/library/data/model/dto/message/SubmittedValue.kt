/*
 * Wraps a single required content string under the JSON key content.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubmittedValue (
    @Json(name = "content")
    val content: String
)
