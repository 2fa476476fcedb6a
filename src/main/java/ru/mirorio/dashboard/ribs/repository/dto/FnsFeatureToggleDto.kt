/*
 * Holds one required boolean flag, bound to the JSON key "enabled".
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FnsFeatureToggleDto(
    @Json(name = "enabled")
    val enabled: Boolean
)
