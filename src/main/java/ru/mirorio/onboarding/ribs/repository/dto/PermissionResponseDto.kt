/*
 * Describes a permission status response: a state string, three required flags and a list of
 * strings under missingPermissions, each mapped from the JSON key of the same name.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class PermissionResponseDto(
    @Json(name = "state")
    val state: String,
    @Json(name = "isRegistered")
    val isRegistered: Boolean,
    @Json(name = "isBound")
    val isBound: Boolean,
    @Json(name = "hasAllPermissions")
    val hasAllPermissions: Boolean,
    @Json(name = "missingPermissions")
    val missingPermissions: List<String>,
)
