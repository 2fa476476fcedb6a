/*
 * Holds a single required boolean read from the "enabled" JSON key.
 */
package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeatureModel(
    @Json(name = "enabled") val enabled: Boolean
)
