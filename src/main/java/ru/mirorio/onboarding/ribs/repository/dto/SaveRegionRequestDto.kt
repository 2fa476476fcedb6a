/*
 * Request body carrying one region code under the JSON name RegionOktmo.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SaveRegionRequestDto(@Json(name = "RegionOktmo") val oktmo: String)
