/*
 * Request body holding one citizenship code, serialized under the JSON name citizenship.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SaveCitizenshipRequestDto(@Json(name = "citizenship") val citizenshipCode: String)
