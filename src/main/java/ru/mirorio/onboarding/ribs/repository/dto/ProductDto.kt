/*
 * Describes a product entry with a code, name, description, isEnabled flag and detailsUrl, all
 * required and non-null, each read from the JSON key of the same name.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
class ProductDto(
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "isEnabled")
    val isEnabled: Boolean,
    @Json(name = "detailsUrl")
    val detailsUrl: String,
)
