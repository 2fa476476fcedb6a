/*
 * Carries an optional CSAT answer under the JSON key csat_survey_response; if the key is missing,
 * the field is null.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubmittedValuesDto(
    @Json(name = "csat_survey_response")
    val csatSurvey: CsatDto?
)
