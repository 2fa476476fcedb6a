/*
 * Request body that pairs a required address with an optional isDomicile flag, which may stay
 * null.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetAddressRequestDto(

    @param:Json(name = "address")
    val address: AddressRequestDto,

    @param:Json(name = "isDomicile")
    val isDomicile: Boolean?,
)
