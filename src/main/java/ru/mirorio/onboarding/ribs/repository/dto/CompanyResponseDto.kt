/*
 * Company response where all eight string fields are nullable, so a JSON object with none of these
 * keys still yields a DTO with all fields null.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompanyResponseDto(
  @Json(name = "companyName")
  val companyName: String?,

  @Json(name = "ogrn")
  val ogrn: String?,

  @Json(name = "inn")
  val inn: String?,

  @Json(name = "kpp")
  val kpp: String?,

  @Json(name = "city")
  val city: String?,

  @Json(name = "registrationDate")
  val registrationDate: String?,

  @Json(name = "leaderFIO")
  val leaderFIO: String?,

  @Json(name = "kladrId")
  val kladrId: String?
)
