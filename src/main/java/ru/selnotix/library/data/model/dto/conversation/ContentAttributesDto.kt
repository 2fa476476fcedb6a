package ru.selnotix.library.data.model.dto.conversation

import json.Json
import json.JsonClass

/**
 * submitted_values may be missing or null, and both give a null submittedValues.
 */
@JsonClass(generateAdapter = true)
public class ContentAttributesDto(
  @Json(name = "submitted_values") public val submittedValues: SubmittedValuesDto?,
)
