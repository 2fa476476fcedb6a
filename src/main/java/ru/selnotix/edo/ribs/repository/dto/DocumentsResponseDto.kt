/*
 * Wraps one required DocumentsDto under the JSON member "value".
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DocumentsResponseDto(
    @Json(name = "value") val value: DocumentsDto
)
