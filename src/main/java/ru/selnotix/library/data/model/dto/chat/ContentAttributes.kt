/*
 * JSON model that holds the optional submitted_values object of a message's content.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentAttributes(
    @Json(name = "submitted_values")val submittedValues: SubmittedValuesDto?
)
