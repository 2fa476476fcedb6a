package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the flag object under the "enableBridatec" key; required and non-null.
 */
@JsonClass(generateAdapter = true)
class BridatecFeatureModel(
    @Json(name = "enableBridatec")
    val enableBridatec: FeatureModel
)
