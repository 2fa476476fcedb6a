package ru.selnotix.library.data.model.dto.chat

import moshi.Json
import moshi.JsonClass

/**
 * An absent key and a JSON null both give null.
 */
@JsonClass(generateAdapter = true)
class ContentAttributes(
    @Json(name = "submitted_values")val submittedValues: SubmittedValuesDto?
)
