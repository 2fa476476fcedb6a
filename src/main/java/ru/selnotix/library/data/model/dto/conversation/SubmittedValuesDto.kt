package ru.selnotix.library.data.model.dto.conversation

import x8.Json
import x8.JsonClass

/**
 * The survey response is optional; when it is absent or null, csatSurvey stays null.
 */
@JsonClass(generateAdapter = true)
class SubmittedValuesDto(
    @Json(name = "csat_survey_response")
    val csatSurvey: CsatDto?
)
