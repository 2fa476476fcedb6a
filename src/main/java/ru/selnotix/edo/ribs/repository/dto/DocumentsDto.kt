/*
 * Holds a required continuation token string and a required list of DocumentDto items.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DocumentsDto(
    @Json(name = "continuationToken") val continuationToken: String,
    @Json(name = "items") val items: List<DocumentDto>
)
