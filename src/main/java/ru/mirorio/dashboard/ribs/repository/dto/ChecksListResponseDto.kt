package ru.mirorio.dashboard.ribs.repository.dto

import json.Json
import json.JsonClass

/**
 * The checks list sits under the "value" key of the response.
 */
@JsonClass(generateAdapter = true)
class ChecksListResponseDto(
    @Json(name = "value") val value: ChecksInfoListDto
)
