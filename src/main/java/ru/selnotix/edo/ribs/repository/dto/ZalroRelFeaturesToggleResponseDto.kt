/*
 * Wraps one ZalroRelFeaturesToggleDto under the required, non-null JSON key "value".
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ZalroRelFeaturesToggleResponseDto(
    @Json(name = "value")
    val value: ZalroRelFeaturesToggleDto,
)
