/*
 * Wraps the reasons object held under the JSON key "value".
 */
package ru.mirorio.domain.cancel_reasons.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelReasonsResponseDto(
    @Json(name = "value")
    val value: CancelReasonsDto
)
