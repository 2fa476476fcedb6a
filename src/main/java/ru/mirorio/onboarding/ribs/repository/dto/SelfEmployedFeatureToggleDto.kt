/*
 * Single on/off flag, read from and written to the JSON field enabled.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelfEmployedFeatureToggleDto(@Json(name = "enabled") val enabled: Boolean)
