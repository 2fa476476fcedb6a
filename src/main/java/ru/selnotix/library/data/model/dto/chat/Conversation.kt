/*
 * JSON model holding a conversation's assignee and unread counters. Each field maps to a
 * snake_case key and may be null.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Conversation(
    @Json(name = "assignee_id")val assigneeId: Int?,
    @Json(name = "unread_count")val unreadCount: Int?,
    @Json(name = "unread_client_count")val unreadClientCount: Int?
)
