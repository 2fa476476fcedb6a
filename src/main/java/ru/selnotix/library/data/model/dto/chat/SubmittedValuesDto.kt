/*
 * Holds the optional CSAT survey response read from csat_survey_response; it is null when the key
 * is absent.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.selnotix.library.data.model.dto.conversation.CsatDto

@JsonClass(generateAdapter = true)
class SubmittedValuesDto(
    @Json(name = "csat_survey_response") val csatSurvey: CsatDto?,
)
