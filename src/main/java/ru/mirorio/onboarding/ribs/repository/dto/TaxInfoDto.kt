/*
 * Holds seven required Double amounts of a tax summary, each under the JSON key of the same name.
 * The JsonClass annotation asks Moshi to use a dedicated adapter class.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TaxInfoDto(
    @Json(name = "currentMonthTaked")
    val currentMonthTaked: Double,
    @Json(name = "prevMonthTaked")
    val prevMonthTaked: Double,
    @Json(name = "currentPeriodTax")
    val currentPeriodTax: Double,
    @Json(name = "prevPeriodTax")
    val prevPeriodTax: Double,
    @Json(name = "debtSum")
    val debtSum: Double,
    @Json(name = "penaltySum")
    val penaltySum: Double,
    @Json(name = "totalSum")
    val totalSum: Double
)
