/*
 * Holds three Long values and one Boolean, all required in JSON, each under the same name as its
 * property.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DocumentSigningCodeDto(
    @Json(name = "remainingAttempts") val remainingAttempts: Long,
    @Json(name = "timeoutMilliseconds") val timeoutMilliseconds: Long,
    @Json(name = "timeoutExpirationUnixOffset") val timeoutExpirationUnixOffset: Long,
    @Json(name = "isRequireConfirm") val isRequireConfirm: Boolean,
)
