/*
 * Holds a response body whose sole JSON key, "value", carries a required BankAccountResponseDto.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
class GetBankAccountResponseDto(
    @Json(name = "value")
    val value: BankAccountResponseDto,
)
