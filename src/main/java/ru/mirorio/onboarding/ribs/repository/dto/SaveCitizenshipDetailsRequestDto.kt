package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both flags are non-null Booleans with no defaults, so each must be supplied.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
class SaveCitizenshipDetailsRequestDto(
    @Json(name = "hasResidencePermit")
    val hasResidencePermit: Boolean,
    @Json(name = "usePassportInsteadOfId")
    val usePassportInsteadOfId: Boolean,
)
