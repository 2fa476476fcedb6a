/*
 * Carries one required SubmittedValue under the JSON key submitted_values.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateDto(
    @Json(name = "submitted_values")
    val submittedValues: SubmittedValue
)
