/*
 * Bank search response whose JSON key "value" holds the list of BankResponseDto.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FindBanksResponseDto(
    @Json(name = "value")
    val value: List<BankResponseDto>
)
