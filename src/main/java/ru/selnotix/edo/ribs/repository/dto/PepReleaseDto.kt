/*
 * Holds one required Boolean read from the JSON member "isIssued".
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PepReleaseDto(
    @Json(name = "isIssued") val isIssued: Boolean
)
