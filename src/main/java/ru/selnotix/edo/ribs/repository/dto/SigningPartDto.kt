package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Сторона подписания. */
@JsonClass(generateAdapter = true)
class SigningPartDto(
    @Json(name = "partId") val partId: String,
    /** Название стороны подписания. */
    @Json(name = "partName") val partName: String,
    /** Тип стороны. */
    @Json(name = "partType") val partType: String,
    /** Статус подписи. */
    @Json(name = "status") val status: String,
    /** id подписанта. */
    @Json(name = "signerId") val signerId: String?,
    /** ФИО подписанта. */
    @Json(name = "signerName") val signerName: String?,
    /** Время подписания (UTC). */
    @Json(name = "signedAtUtc") val signedAtUtc: String?,
)
