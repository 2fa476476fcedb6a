/*
 * Models a message's content_attributes object, whose only field, submitted_values, is null when
 * absent.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ContentAttributesDto(
  @Json(name = "submitted_values") public val submittedValues: SubmittedValuesDto?,
)
