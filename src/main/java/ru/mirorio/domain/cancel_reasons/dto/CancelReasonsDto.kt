/*
 * Holds the non-null list of reason entries read from the "reasons" key.
 */
package ru.mirorio.domain.cancel_reasons.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelReasonsDto(
    @Json(name = "reasons")
    val reasons: List<CancelReasonItemDto>
)
