/*
 * Wraps ProductsListDto under the JSON key value, so a response reads {"value":{"items":[...]}}.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
class ProductsListResponseDto(
    @Json(name = "value") val value: ProductsListDto,
)
