/*
 * Describes one document entry: type, status and isRequired must be present and non-null, while
 * name and clarificationMessage may be null or absent.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DocInfoDto(
    @Json(name = "type") val type: String,
    @Json(name = "status") val status: String,
    @Json(name = "name") val name: String?,
    @Json(name = "isRequired") val isRequired: Boolean,
    @Json(name = "clarificationMessage") val clarificationMessage: String?,
)
