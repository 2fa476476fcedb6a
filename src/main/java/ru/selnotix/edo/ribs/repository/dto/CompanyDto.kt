/*
 * Company entry with a required, non-null string id and name.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompanyDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
)
