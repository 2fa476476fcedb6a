/*
 * Wraps one required PepReleaseDto under the JSON member "value".
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PepReleaseResponseDto(
    @Json(name = "value") val value: PepReleaseDto
)
