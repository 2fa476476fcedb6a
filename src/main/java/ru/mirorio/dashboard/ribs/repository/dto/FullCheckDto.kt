/*
 * Holds one receipt's details, with each property bound to a JSON key of the same name.
 * FullCheckDtoJsonAdapter reads and writes it, and FullCheckResponseDto wraps it.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class FullCheckDto(
  @Json(name = "receiptId") val receiptId: String,
  @Json(name = "amount") val amount: Double,
  @Json(name = "paymentDate") val paymentDate: Date,
  @Json(name = "clientInn") val clientInn: String?,
  @Json(name = "clientName") val clientName: String?,
  @Json(name = "partnerName") val partnerName: String?,
  @Json(name = "partnerInn") val partnerInn: String?,
  @Json(name = "link") val link: String,
  @Json(name = "linkFNS") val linkFNS: String?,
  @Json(name = "serviceItems") val serviceItems: List<ServiceDto>,
  @Json(name = "sourceType") val sourceType: String,
  @Json(name = "cancellationTime") val cancellationTime: Date?,
  @Json(name = "offlineReceiptActive") val offlineReceiptActive: Boolean?,
  @Json(name = "offlineReceiptStatus") val offlineReceiptStatus: String?,
  @Json(name = "offlineReceiptErrorStatus") val offlineReceiptErrorStatus: String?,
  @Json(name = "offlineReceiptErrorTitle") val offlineReceiptErrorTitle: String?,
  @Json(name = "offlineReceiptErrorMessage") val offlineReceiptErrorMessage: String?,
  @Json(name = "offlineReceiptDuplicateReceiptLink") val offlineReceiptDuplicateReceiptLink: String?,
)
