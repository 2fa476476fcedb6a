/*
 * Groups two optional FnsFeatureToggleDto values under the keys "selfEmployedReceipts" and
 * "selfEmployedFnsNotifications"; either may be null.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FnsFeaturesToggleDto(
    @Json(name = "selfEmployedReceipts")
    val selfEmployedReceipts: FnsFeatureToggleDto?,
    @Json(name = "selfEmployedFnsNotifications")
    val selfEmployedFnsNotifications: FnsFeatureToggleDto?
)
