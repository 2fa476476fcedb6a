/*
 * Response whose JSON key "value" carries a list of AddressResponseDto.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FindAddressesResponseDto(
    @Json(name = "value")
    val value: List<AddressResponseDto>
)
