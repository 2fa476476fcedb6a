/*
 * Pairs two ZalroRelFeatureToggleDto values under the required JSON keys "customerPep" and
 * "companyZalroRel".
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ZalroRelFeaturesToggleDto(
    @Json(name = "customerPep")
    val customerPep: ZalroRelFeatureToggleDto,
    @Json(name = "companyZalroRel")
    val companyZalroRel: ZalroRelFeatureToggleDto,
)
