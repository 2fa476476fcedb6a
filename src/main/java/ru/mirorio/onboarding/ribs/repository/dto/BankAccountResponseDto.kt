/*
 * Holds one bank account response as eight required strings, each bound by @Json to the JSON key
 * of the same name; Moshi parses it through BankAccountResponseDtoJsonAdapter.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BankAccountResponseDto(
  @Json(name = "userName")
  val userName: String,

  @Json(name = "userInn")
  val userInn: String,

  @Json(name = "accountNumber")
  val accountNumber: String,

  @Json(name = "bankInn")
  val bankInn: String,

  @Json(name = "bankBic")
  val bankBic: String,

  @Json(name = "bankCorrespondentAccount")
  val bankCorrespondentAccount: String,

  @Json(name = "bankName")
  val bankName: String,

  @Json(name = "bankAddress")
  val bankAddress: String
)
