/*
 * Feature toggle payload carrying a single required boolean under enabled.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ZalroRelFeatureToggleDto(
    @Json(name = "enabled")
    val enabled: Boolean,
)
