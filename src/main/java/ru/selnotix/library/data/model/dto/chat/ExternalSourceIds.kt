/*
 * Holds no properties, so its generated adapter keeps none of the JSON content.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExternalSourceIds
