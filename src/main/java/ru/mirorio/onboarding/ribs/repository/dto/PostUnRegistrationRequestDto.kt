/*
 * Request body carrying a single required reasonCode string, serialized under the JSON key of the
 * same name.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
class PostUnRegistrationRequestDto(
    @Json(name = "reasonCode")
    val reasonCode: String,
)
