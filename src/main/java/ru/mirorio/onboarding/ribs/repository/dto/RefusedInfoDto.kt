package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only reasonCode and comments are required. The retry fields and buttonType may be null or
 * absent.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class RefusedInfoDto(
    @param:Json(name = "reasonCode")
    val reasonCode: String,
    @param:Json(name = "comments")
    val comments: List<String>,
    @param:Json(name = "retryDelayedUntilUtc")
    val retryDelayedUntilUtc: Date?,
    @param:Json(name = "retryDelayedUntilComment")
    val retryDelayedUntilComment: String?,
    @param:Json(name = "buttonType")
    val buttonType: String?,
)
