/*
 * Holds a required "reason" plus three nullable fields. Moshi has no built-in java.util.Date
 * adapter, so reading this class needs one registered.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class FnsRegistrationClarificationInfoDto(
    @Json(name = "reason")
    val reason: String,
    @Json(name = "retryDelayedUntilUtc")
    val retryDelayedUntilUtc: Date?,
    @Json(name = "retryDelayedUntilComment")
    val retryDelayedUntilComment: String?,
    @Json(name = "buttonType")
    val buttonType: String?
)
