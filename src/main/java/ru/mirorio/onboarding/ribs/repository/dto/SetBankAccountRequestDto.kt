/*
 * Request body with bic and accountNumber, written under the capitalized JSON keys "Bic" and
 * "AccountNumber"; Moshi matches keys case-sensitively.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetBankAccountRequestDto(

    @param:Json(name = "Bic")
    val bic: String,

    @param:Json(name = "AccountNumber")
    val accountNumber: String,
)
