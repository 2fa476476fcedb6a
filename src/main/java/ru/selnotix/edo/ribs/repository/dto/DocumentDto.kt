/*
 * Document record with five required string fields, addedAtUtc kept as raw text, and an optional
 * companyName that may be absent or null.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DocumentDto(
    @Json(name = "documentId")
    val documentId: String,
    @Json(name = "addedAtUtc")
    val addedAtUtc: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "companyName")
    val companyName: String?,
)
