/*
 * Moshi-mapped record of one check; all five fields are non-null, so a missing or null key fails
 * parsing.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckSmallDto(
    @Json(name = "number") val number: String,
    @Json(name = "active") val active: Boolean,
    @Json(name = "amount") val amount: Double,
    @Json(name = "paymentDate") val paymentDate: Date,
    @Json(name = "encryptedReceiptLink") val encryptedReceiptLink: String
)
