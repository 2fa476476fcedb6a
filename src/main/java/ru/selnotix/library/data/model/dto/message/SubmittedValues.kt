/*
 * Carries one required ClientRate read from the key csat_survey_response.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubmittedValues (
    @Json(name = "csat_survey_response")
    val csatSurvey: ClientRate
)
