package ru.selnotix.edo.ribs.repository.dto

import json.Json
import json.JsonClass

/**
 * enabled is non-null, so a missing key does not default to false.
 */
@JsonClass(generateAdapter = true)
class ZalroRelFeatureToggleDto(
    @Json(name = "enabled")
    val enabled: Boolean,
)
