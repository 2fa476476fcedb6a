/*
 * Same JSON shape as ServiceCheckRequestDto, but quantity is a String rather than an Int.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServiceDto(
    @Json(name = "name") val name: String,
    @Json(name = "amount") val amount: Double,
    @Json(name = "quantity") val quantity: String,
)
