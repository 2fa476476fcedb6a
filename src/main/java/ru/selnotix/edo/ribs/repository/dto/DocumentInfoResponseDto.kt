/*
 * Wraps one DocumentInfoDto under the JSON key "value", which is required and non-null.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class DocumentInfoResponseDto(
    @Json(name = "value")
    val value: DocumentInfoDto,
)
