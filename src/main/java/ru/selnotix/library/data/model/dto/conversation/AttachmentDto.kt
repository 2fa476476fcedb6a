/*
 * Holds one attachment read from JSON by Moshi. Every field may be null except fileType, whose
 * absence or null makes parsing fail. The extension field accepts any JSON value.
 */
package ru.selnotix.library.data.model.dto.conversation

import network.result.FileType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentDto(
    @Json(name = "id") val id: Long?,
    @Json(name = "message_id") val messageId: Long?,
    @Json(name = "file_type") val fileType: FileType,
    @Json(name = "account_id") val accountId: Long?,
    @Json(name = "extension") val extension: Any?,
    @Json(name = "data_url") val dataUrl: String?,
    @Json(name = "thumb_url") val thumbUrl: String?,
    @Json(name = "file_size") val fileSize: Long?,
)
