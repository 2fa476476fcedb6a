/*
 * Carries two required strings serialized under JSON keys "receiptId" and "reasonCode" by its
 * adapter.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PutCancelCheckRequestDto(
    @Json(name = "receiptId") val receiptId: String,
    @Json(name = "reasonCode") val reasonCode: String,
)
