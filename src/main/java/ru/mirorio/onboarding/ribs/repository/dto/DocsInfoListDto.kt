/*
 * Wraps the required "docs" array; an empty array is accepted.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DocsInfoListDto(
    @Json(name = "docs") val docs: List<DocInfoDto>,
)
