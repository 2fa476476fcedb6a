package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Envelope whose required "value" key carries the Bridatec feature object.
 */
@JsonClass(generateAdapter = true)
class BridatecFeatureResponseDto(
    @Json(name = "value") val value: BridatecFeatureModel
)
