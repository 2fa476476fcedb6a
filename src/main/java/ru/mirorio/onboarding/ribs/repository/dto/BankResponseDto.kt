/*
 * Bank response: name, bic and city are required strings, while inn, kpp, correspondentAccount and
 * the treasuryAccounts list may be absent or null in JSON.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BankResponseDto(

  @Json(name = "name")
  val name: String,

  @Json(name = "bic")
  val bic: String,

  @Json(name = "inn")
  val inn: String?,

  @Json(name = "kpp")
  val kpp: String?,

  @Json(name = "correspondentAccount")
  val correspondentAccount: String?,

  @Json(name = "treasuryAccounts")
  val treasuryAccounts: List<String>?,

  @Json(name = "city")
  val city: String
)
