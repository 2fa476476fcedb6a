/*
 * Holds the required SubmittedValues read from the submitted_values key of the JSON object.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClientRateMessage(
    @Json(name = "submitted_values") val submittedValues: SubmittedValues
)
