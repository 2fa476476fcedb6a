/*
 * Moshi-mapped page of checks: a required continuationToken string and a required list of items.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChecksInfoListDto(
    @Json(name = "continuationToken") val continuationToken: String,
    @Json(name = "items") val items: List<CheckSmallDto>
)
