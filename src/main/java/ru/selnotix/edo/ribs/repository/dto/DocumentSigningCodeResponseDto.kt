/*
 * Wraps one required DocumentSigningCodeDto under the JSON member "value".
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DocumentSigningCodeResponseDto(
    @Json(name = "value") val value: DocumentSigningCodeDto
)
