/*
 * Request body with three required strings, sent under the capitalised JSON keys Bic,
 * AccountNumber and Codeword rather than under the property names.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
class PutBankAccountRequestDto(
    @Json(name = "Bic") val bic: String,
    @Json(name = "AccountNumber") val accountNumber: String,
    @Json(name = "Codeword") val codeword: String,
)
