/*
 * Holds one document's details as read from JSON: five required strings, three optional strings
 * and two required lists, each bound to the JSON key of the same name.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with DocumentInfoDtoJsonAdapter, which enforces the nullability declared
 * here.
 */
@JsonClass(generateAdapter = true)
public class DocumentInfoDto(
    @Json(name = "documentId")
    val documentId: String,
    @Json(name = "addedAtUtc")
    val addedAtUtc: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "signingStatus")
    val signingStatus: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "uploadedBy")
    val uploadedBy: String?,
    @Json(name = "fileHash")
    val fileHash: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "signingParts")
    val signingParts: List<SigningPartDto>,
    @Json(name = "requiredDocuments")
    val requiredDocuments: List<RequiredDocumentDto>,
)
