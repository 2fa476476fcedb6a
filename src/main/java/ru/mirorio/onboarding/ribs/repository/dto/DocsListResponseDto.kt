/*
 * Envelope whose "value" key holds the DocsInfoListDto with the document list.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DocsListResponseDto(
    @Json(name = "value") val value: DocsInfoListDto,
)
