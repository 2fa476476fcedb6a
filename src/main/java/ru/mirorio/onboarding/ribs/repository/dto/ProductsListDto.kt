/*
 * Holds the product list found under the JSON key items, which its adapter treats as required.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
class ProductsListDto(
    @Json(name = "items") val items: List<ProductDto>,
)
