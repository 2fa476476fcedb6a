/*
 * Holds one non-null encrypted link, bound to the JSON key "encryptedLink".
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateCheckDto(
    @Json(name = "encryptedLink")
    val encryptedLink: String
)
