/*
 * Wraps one PermissionResponseDto under the JSON key "value"; despite the type name, no list is
 * held.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class PermissionsListResponseDto(
    @Json(name = "value")
    val value: PermissionResponseDto,
)
