/*
 * Holds a JSON message: required integer type, optional target string, optional list of string
 * arguments.
 */
package ru.mirorio.network.socket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class BaseResponse(
    @Json(name = "type") val type: Int,
    @Json(name = "target") val target: String?,
    @Json(name = "arguments") val arguments: List<String>?,
)
