/*
 * Holds one required document; Moshi generates its adapter, and both fields must be present and
 * non-null.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequiredDocumentDto(
    /** id документа. */
    @Json(name = "documentId") val documentId: String,
    /** Человекочитаемое имя документа. */
    @Json(name = "documentName") val documentName: String,
)
