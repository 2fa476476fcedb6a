/*
 * Carries one boolean flag from a socket message, read from the JSON key ShouldReviewPermissions.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.socket.SocketMessage

@JsonClass(generateAdapter = true)
class SelfEmployedProfileUpdatedSocketDto(
    @Json(name = "ShouldReviewPermissions")
    val shouldReviewPermissions: Boolean,
) : SocketMessage()
