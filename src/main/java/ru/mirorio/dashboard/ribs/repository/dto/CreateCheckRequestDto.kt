/*
 * Carries four optional string fields and a required, non-null list of ServiceCheckRequestDto
 * items, each bound by @Json to a key of the same name.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateCheckRequestDto(
    @Json(name = "incomeType")
    val incomeType: String?,
    @Json(name = "clientName")
    val clientName: String?,
    @Json(name = "clientInn")
    val clientInn: String?,
    @Json(name = "paymentDate")
    val paymentDate: String?,
    @Json(name = "serviceItems")
    val serviceItems: List<ServiceCheckRequestDto>
)
