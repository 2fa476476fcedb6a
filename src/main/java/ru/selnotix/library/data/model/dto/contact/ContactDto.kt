/*
 * Holds seven optional contact fields, from identifier and identifier_hash to a nested
 * ContactAttributesDto under custom_attributes; each is null when its key is missing.
 */
package ru.selnotix.library.data.model.dto.contact

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContactDto(
    @Json(name = "identifier") val identifier: String?,
    @Json(name = "identifier_hash") val identifierHash: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "avatar_url") val avatarUrl: String?,
    @Json(name = "custom_attributes") val customAttributes: ContactAttributesDto?,
)
