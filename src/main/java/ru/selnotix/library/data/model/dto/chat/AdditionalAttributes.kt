package ru.selnotix.library.data.model.dto.chat

import moshi.JsonClass

/**
 * Has no properties, so any JSON object maps to an empty instance.
 */
@JsonClass(generateAdapter = true)
class AdditionalAttributes
